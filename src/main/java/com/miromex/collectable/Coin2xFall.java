package com.miromex.collectable;

/**
 * Falling coin of the kind CMCoin2xFall hands out; its value comes from the manager.
 */
public class Coin2xFall extends CoinLargeFall
{
}

package com.miromex.collectable;

/**
 * Falling coin of the kind CMCoin5xFall hands out; its value comes from the manager.
 */
public class Coin5xFall extends CoinLargeFall
{
}

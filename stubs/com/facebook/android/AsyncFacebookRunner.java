// Stand-in for the Facebook SDK's asynchronous request runner; the game only declares a field of it.
package com.facebook.android;

public class AsyncFacebookRunner {
}

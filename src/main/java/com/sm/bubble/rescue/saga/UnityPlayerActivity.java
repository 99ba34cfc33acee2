/*
 * Adds no members, so it behaves exactly like UnityPlayerNativeActivity.
 */
package com.sm.bubble.rescue.saga;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}

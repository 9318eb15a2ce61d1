/*
 * Empty subclass that runs entirely on Cocos2dxActivity's inherited behaviour.
 */
package com.cyrivik.qsg3HD.mi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{
}

/*
 * Adds nothing to AbstractPrivateChatComponent.
 */
package com.yy.mobile.ui.privatechat;

public class PrivateChatComponent extends AbstractPrivateChatComponent {
}

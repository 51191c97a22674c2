/*
 * Event pairing an IEntProtocol with an EntError in two public final fields, both set once by the
 * constructor and never reassigned.
 */
package com.duowan.mobile.entlive.events;

import com.yymobile.core.ent.EntError;
import com.yymobile.core.ent.protos.IEntProtocol;

/**
 * 贡献榜查询失败
 */
public class IRichTopClient_onQueryRichTopError_EventArgs {
    public final IEntProtocol mEntProtocol;
    public final EntError mEntError;

    public IRichTopClient_onQueryRichTopError_EventArgs(IEntProtocol entProtocol, EntError entError) {
        mEntProtocol = entProtocol;
        mEntError = entError;
    }
}

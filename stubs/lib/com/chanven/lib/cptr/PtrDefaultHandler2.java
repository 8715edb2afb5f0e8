// Stand-in for CommonPullToRefresh (not served by any registry): the default handler of the
// refresh-and-load-more variant; here only pull-to-refresh is used, so it behaves like
// PtrDefaultHandler (subclasses implement onRefreshBegin only).
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {
}

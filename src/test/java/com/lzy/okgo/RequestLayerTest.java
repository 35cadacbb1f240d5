/*
 * Robolectric tests of how NoticeActivitty's notice request behaves against the test server. A
 * success fills the list behind a loading dialog, a refusal shows the server's message as a toast,
 * and a refused connection still closes the dialog.
 */
package com.lzy.okgo;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.LoadingDialog;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.activity.NoticeActivitty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestLayerTest extends ServerTest {

    private NoticeActivitty open() {
        return Robolectric.buildActivity(NoticeActivitty.class).setup().get();
    }

    @Test
    public void noticesArriveOnTheMainThreadBehindTheLoadingDialog() {
        RecyclerView list;
        Dialog loading;
        // Holding server.store's monitor makes any code synchronized on the store wait while the
        // dialog is checked.
        synchronized (server.store) {
            list = open().findViewById(R.id.swipe_target);
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            assertFalse(shadowOf(loading).isCancelable()); // the notices ask for a dialog that can't be cancelled
        }

        // The main looper runs until ten notices are in the adapter, and by then the dialog must
        // be closed.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(loading.isShowing());
        // RecyclerView creates no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("平台上线公告", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        // This handler replaces getNoticeList for this test only, since each test starts a new
        // server.
        server.serve("getNoticeList", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "公告暂不可用");
        });
        open();
        await(() -> "公告暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedConnectionClosesTheLoadingDialog() {
        // With the server stopped, the request fails to connect, and the list stays empty.
        server.stop();
        RecyclerView list = open().findViewById(R.id.swipe_target);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

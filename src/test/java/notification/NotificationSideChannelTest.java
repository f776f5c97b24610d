/*
 * Tests NotificationSideChannel's binder path. The Stub here records each call as a line in calls.
 * The tests check how asInterface chooses between the local object and a Proxy, the descriptor
 * string answered on INTERFACE_TRANSACTION, and that Proxy carries each method's arguments, nulls
 * included, through transact to the Stub.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSideChannelTest {
    private final List<String> calls = new ArrayList<>();

    private final NotificationSideChannel.Stub stub = new NotificationSideChannel.Stub() {
        @Override
        public void notify(String pkg, int id, String tag, Notification notification) {
            // Records the channel id rather than the Notification, so results compare as strings;
            // a null notification records null.
            calls.add("notify " + pkg + " " + id + " " + tag + " " + (notification == null ? null : notification.getChannelId()));
        }

        @Override
        public void cancel(String pkg, int id, String tag) {
            calls.add("cancel " + pkg + " " + id + " " + tag);
        }

        @Override
        public void cancelAll(String pkg) {
            calls.add("cancelAll " + pkg);
        }
    };

    @Test
    public void asInterfaceGivesTheLocalStubOrAProxy() throws Exception {
        assertSame(stub, NotificationSideChannel.Stub.asInterface(stub));
        // A bare Binder has no local interface attached, so asInterface has to wrap it in a Proxy.
        assertTrue(NotificationSideChannel.Stub.asInterface(new Binder()) instanceof NotificationSideChannel.Stub.Proxy);
        Parcel reply = Parcel.obtain();
        // The test expects the interface descriptor written to reply, so that string in Stub must
        // stay as it is.
        stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals("android.support.v4.app.INotificationSideChannel", reply.readString());
    }

    @Test
    public void proxyCallsReachTheStubWithTheirArguments() throws Exception {
        // Proxy wraps the stub itself, so each call goes through transact in process with its
        // arguments parcelled, as a remote call's would be.
        NotificationSideChannel proxy = new NotificationSideChannel.Stub.Proxy(stub);
        proxy.notify("pkg", 7, "tag", new Notification.Builder(RuntimeEnvironment.getApplication(), "chat").build());
        proxy.notify("pkg", 8, null, null);
        proxy.cancel("pkg", 7, "tag");
        proxy.cancelAll("pkg");
        // Checks order and content together, including that tag and notification both come through
        // as null on the second notify.
        assertEquals(List.of("notify pkg 7 tag chat", "notify pkg 8 null null", "cancel pkg 7 tag", "cancelAll pkg"), calls);
    }
}

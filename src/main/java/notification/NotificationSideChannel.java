/*
 * Defines a Binder interface for posting and cancelling notifications across processes, in the
 * usual AIDL shape. Stub is the receiving side. Its asInterface returns the local object when the
 * binder lives in this process and a Proxy otherwise, and its onTransact unpacks each call. Proxy
 * is the sending side: it writes the interface token and arguments in the order Stub reads them
 * and sends one-way transactions with no reply. ParcelHelper frames the optional Notification with
 * a presence flag, and Default supplies methods that do nothing.
 */
package notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface NotificationSideChannel extends IInterface {
    // The '$' characters are replaced once, when the interface is initialized, giving a dotted
    // name. Both sides must use this exact string, because enforceInterface and
    // queryLocalInterface compare against it.
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void cancel(String str, int i, String str2) throws RemoteException;

    void cancelAll(String str) throws RemoteException;

    void notify(String str, int i, String str2, Notification notification) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        /**
         * These codes must match the ones onTransact tests for; changing them on one side alone
         * sends calls to the wrong method.
         */
        public static final int TRANSACTION_cancel = 2;
        public static final int TRANSACTION_cancelAll = 3;
        public static final int TRANSACTION_notify = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
            // in-process callers of asInterface make direct calls with no parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static NotificationSideChannel asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A null result, or a local object of another type, falls back to a Proxy that parcels
            // every call through transact.
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof NotificationSideChannel)) {
                return new Proxy(iBinder);
            }
            return (NotificationSideChannel) iInterfaceQueryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range 1 to 16777215 carry an interface token to check.
            // System codes, such as the interface query below, carry none.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_notify) {
                // Reads string, int, string and then the flagged Notification, the order
                // Proxy.notify writes them in; a flag of 0 yields a null Notification.
                notify(parcel.readString(), parcel.readInt(), parcel.readString(), (Notification) ParcelHelper.readParcelable(parcel, Notification.CREATOR));
                return true;
            }
            if (code == TRANSACTION_cancel) {
                cancel(parcel.readString(), parcel.readInt(), parcel.readString());
                return true;
            }
            // Codes outside 1 to 3 go to Binder.onTransact.
            if (code != TRANSACTION_cancelAll) {
                return super.onTransact(code, parcel, reply, flags);
            }
            cancelAll(parcel.readString());
            return true;
        }

        public static class Proxy implements NotificationSideChannel {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void notify(String str, int i, String str2, Notification notification) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    parcelObtain.writeInt(i);
                    parcelObtain.writeString(str2);
                    ParcelHelper.writeParcelable(parcelObtain, notification, 0);
                    // With FLAG_ONEWAY the call returns without waiting, the reply parcel
                    // is null and remote failures are not reported back. For notify("pkg", 7,
                    // "tag", null), the parcel holds the token, "pkg", 7, "tag" and a 0 flag.
                    this.mRemote.transact(Stub.TRANSACTION_notify, parcelObtain, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    parcelObtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void cancel(String str, int i, String str2) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    parcelObtain.writeInt(i);
                    parcelObtain.writeString(str2);
                    this.mRemote.transact(Stub.TRANSACTION_cancel, parcelObtain, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public void cancelAll(String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    this.mRemote.transact(Stub.TRANSACTION_cancelAll, parcelObtain, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcelObtain.recycle();
                }
            }
        }
    }

    // No-op implementation
    class Default implements NotificationSideChannel {
        @Override
        public void cancelAll(String str) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void notify(String str, int i, String str2, Notification notification) throws RemoteException {
        }

        @Override
        public void cancel(String str, int i, String str2) throws RemoteException {
        }
    }

    static class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
            writeNullableParcelable(parcel, parcelable, i);
        }

        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // The leading int is the presence flag from writeNullableParcelable. 0 means null and
            // nothing follows; any other value means the creator reads the body.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T t, int i) {
            if (t == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
            }
        }
    }
}

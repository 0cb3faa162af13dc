/*
 * Finishes a service connection once a binder arrives. Under the connection's lock it wraps the
 * binder in a messenger, sets the state and hands a ready task to the client's executor. A null
 * binder, or a RemoteException while wrapping, fails the connection with code 0 instead.
 */
package talnolor;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectionRunnable implements Runnable {
   public final MessengerIpcClient connection;
   public final IBinder binder;

   public ServiceConnectionRunnable(MessengerIpcClient connection, IBinder binder) {
      this.connection = connection;
      this.binder = binder;
   }

   @Override
   public final void run() {
      MessengerIpcClient connection = this.connection;
      IBinder binder = this.binder;
      // Holding the connection lock keeps the messenger, state and failure updates together with
      // respect to other code that synchronizes on the connection.
      synchronized (connection) {
         if (binder != null) {
            try {
               connection.messenger = new BinderMessenger(binder);
            } catch (RemoteException e) {
               connection.fail(0, e.getMessage());
               return;
            }

            // 2 = connected
            connection.state = 2;
            // The ready work runs later on the client's executor, not on this thread.
            connection.client.executor.execute(new ConnectionReadyTask(connection));
         } else {
            connection.fail(0, "Null service connection");
         }
      }
   }
}

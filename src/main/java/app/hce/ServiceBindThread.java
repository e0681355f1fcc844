/*
 * Background thread that binds to one package's service for the manager. It stores a new state
 * holding the connection, starts and binds the service by fixed action and explicit package, then
 * posts a message to the manager's handler. On success that is 2006 after the manager's bind
 * timeout; on failure it is 2005 at once. With no handler, nothing is posted.
 */
package app.hce;

import android.content.Intent;
import android.os.Message;

public final class ServiceBindThread extends Thread
{
     public final HceManager manager;
     public final String packageName;
     public final String action;

     public ServiceBindThread(HceManager manager, String packageName, String action){
          this.manager = manager;
          this.packageName = packageName;
          this.action = action;
     }

     @Override
     public final void run() {
          HceServiceConnection connection = new HceServiceConnection(this.manager, this.packageName, this.action);
          // Stored before binding so the 2005 and 2006 handlers find a state. It replaces any
          // state registered earlier for the package, including one made by the 2001 scan.
          TaskState taskState = new TaskState(this.packageName);
          taskState.connection = connection;
          this.manager._taskStateMap.put(this.packageName, taskState);
          boolean result;
          try {
               Intent intent = new Intent();
               intent.setAction("com.unionpay.uppay.action.HCE");
               intent.setPackage(this.packageName);
               this.manager.context.startService(intent);
               // Flag 1 is Context.BIND_AUTO_CREATE. Any exception from startService or
               // bindService counts as a failed bind and leads to message 2005.
               result = this.manager.context.bindService(intent, connection, 1);
          } catch (Exception e) {
               result = false;
          }
          if (result) {
               // message 2006 is delivered after the bind delay
               HceManager boundManager = this.manager;
               if (boundManager.handler != null) {
                    Message timeoutMessage = boundManager.handler.obtainMessage(2006, this.packageName);
                    boundManager.handler.sendMessageDelayed(timeoutMessage, boundManager.bindTimeout);
                    return;
               }
               return;
          }
          HceManager failedManager = this.manager;
          if (failedManager.handler != null) {
               Message failMessage = failedManager.handler.obtainMessage(2005, this.packageName);
               failedManager.handler.sendMessage(failMessage);
          }
     }
}

// Stand-in for the push SDK (not rebuilt here): at the app's start it hands the app this install's
// client id as the sticky GetuiClientIdEvent, as the SDK's client-id callback would. The id is
// made once and kept in the app's storage.
package standin

import android.content.Context
import com.torsavio.module.basecommon.event.GetuiClientIdEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

object PushSdkStandIn {
    /** This install's client id, made on the first call. */
    fun clientId(context: Context): String {
        val prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE)
        return prefs.getString("clientId", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("clientId", it).apply() }
    }

    fun start(context: Context) {
        EventBus.getDefault().postSticky(GetuiClientIdEvent(clientId(context)))
    }
}

/*
 * Reads from the shared store whether requests should go to the test environment.
 */
package env

import com.dreamlin.data_core.share.CoreMMKV

object EnvConfig {

    fun isTestEnv(): Boolean {
        // Stays false, the production API, until true is stored under this key.
        return CoreMMKV.mmkv.decodeBool("keyTestEnv", false)
    }
}

/*
 * Stand-in for JPush (cn.jpush.android.api.TagAliasCallback), not served by any registry (the
 * served io.github.jpush artifact is the server-side REST SDK).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}

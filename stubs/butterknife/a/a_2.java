// Stand-in for butterknife's obfuscated view-lookup helper; hands on to butterknife.internal.Utils.
package butterknife.a;

import android.view.View;
import butterknife.internal.Utils;

public class a_2 {
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

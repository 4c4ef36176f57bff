/*
 * Robolectric tests that check the installed app's manifest metadata and that every generated
 * resource constant maps back to a resource of the same type and name. Each resource type then
 * gets a content check suited to it.
 */
package cn.pellaro.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithLabelAndIconFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("cn.pellaro.cloud", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        // The label is resolved through labelRes, so this passes only if the app_name string
        // itself holds "Cloud".
        assertEquals("Cloud", app.getPackageManager().getApplicationLabel(info).toString());
    }

    @Test
    public void everyConstantResolvesToItsOwnResource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // Each nested class of R stands for one resource type, and each of its static int fields
        // is a resource id. That is why getInt(null) needs no instance.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                // The field name is the failure message. For example, R.string.app_name must
                // report type "string" and entry "app_name".
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(name, res.getResourceEntryName(id));
                switch (type.getSimpleName()) {
                    case "string":
                        String text = res.getString(id);
                        // Strings must be non-empty and contain no '%', so no format placeholders
                        // or literal percent signs are allowed.
                        assertTrue(name, !text.isEmpty() && !text.contains("%"));
                        // A string whose text equals its own key name fails here.
                        assertNotEquals(name, name, text);
                        break;
                    case "array":
                        assertNotNull(name, res.getStringArray(id));
                        break;
                    case "drawable":
                    case "mipmap":
                        // Drawables and mipmaps must actually load. Other types, such as layouts
                        // or ids, get only the type and name checks above.
                        assertNotNull(name, app.getDrawable(id));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

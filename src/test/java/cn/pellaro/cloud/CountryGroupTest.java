/*
 * Treats every string-array resource as a country group and checks its entries. Each entry must
 * have the form "Name,digits" and begin with the group's letter. The names must already be in
 * order after Unicode decomposition, and group c must include "China,86".
 */
package cn.pellaro.cloud;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryGroupTest {

    @Test
    public void eachGroupListsItsLettersCountriesInOrder() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.array.class.getDeclaredFields()) {
            // The group letter is the last character of the field name, so smssdk_country_group_c
            // yields "c". Every array in R.array is assumed to follow this naming.
            String letter = field.getName().substring(field.getName().length() - 1);
            String[] items = res.getStringArray(field.getInt(null));
            String[] names = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                assertTrue(items[i], items[i].toLowerCase(Locale.ENGLISH).startsWith(letter));
                // matches() tests the whole string: a comma-free name, one comma, then one or more
                // digits.
                assertTrue(items[i], items[i].matches("[^,]+,[0-9]+"));
                names[i] = items[i].substring(0, items[i].indexOf(','));
            }
            String[] sorted = names.clone();
            // NFD splits accented letters into a base letter plus combining marks. An accented
            // name therefore sorts beside its unaccented base letter under plain String ordering.
            Arrays.sort(sorted, Comparator.comparing(name -> Normalizer.normalize(name, Normalizer.Form.NFD)));
            assertTrue(field.getName(), Arrays.equals(sorted, names));
        }
        assertTrue(Arrays.asList(res.getStringArray(R.array.smssdk_country_group_c)).contains("China,86"));
    }
}

/*
 * Runs Robolectric tests that check the generated R class against the packaged resources: each
 * declared id must round-trip through name lookup, each drawable and mipmap must load, the
 * manifest's label, icons and theme must match R constants, and integer and string values must be
 * set.
 */
package com.dorsator.expertsapps.experts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources resources = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R's nested fields are static int constants, so reading them with a null instance works.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // getResourceName yields "package:type/name", so for R.string.app_name the expected text
        // is the package, a colon, then "string/app_name".
        assertEquals(name, app.getPackageName() + ":" + name, resources.getResourceName(id));
        // The reverse lookup must return the same id, so two names sharing one id would fail here.
        assertEquals(name, id,
            resources.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName()));
      }
    }
  }

  @Test
  public void everyImageLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getDeclaredFields()) {
        assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
      }
    }
  }

  @Test
  public void hostSeesTheApp() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    // If AppTheme does not resolve editTextBackground, getResourceId falls back to 0 and the
    // assertion fails.
    TypedArray attrs = theme.obtainStyledAttributes(new int[] {android.R.attr.editTextBackground});
    assertEquals(R.drawable.rn_edit_text_material, attrs.getResourceId(0, 0));
    attrs.recycle();
  }

  @Test
  public void settingsReadBack() throws Exception {
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(8081, resources.getInteger(R.integer.react_native_inspector_proxy_port));
    // Every string resource must be non-empty.
    for (Field field : R.string.class.getDeclaredFields()) {
      assertFalse(field.getName(), resources.getString(field.getInt(null)).isEmpty());
    }
  }
}

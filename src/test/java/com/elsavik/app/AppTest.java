/*
 * Runs under Robolectric to check the generated Manifest and R classes against the packaged
 * resources. It checks the declared permissions, the application label and icon, that every R
 * field resolves back to its own type and name, and that two styleables parse attribute strings
 * into the expected values. All three tests read from one Application taken from the Robolectric
 * environment.
 */
package com.elsavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void manifestDeclaresPermissionsAndApplication() throws Exception {
		PackageManager pm = app.getPackageManager();
		// Each public constant of Manifest.permission is read reflectively as a permission name,
		// and each must be declared by this package with signature protection.
		for (Field f : Manifest.permission.class.getFields()) {
			PermissionInfo info = pm.getPermissionInfo((String) f.get(null), 0);
			assertEquals("com.elsavik.app", info.packageName);
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
		}
		assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(pm).toString());
		assertEquals(R.mipmap.icon, app.getApplicationInfo().icon);
	}

	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = app.getResources();
		for (Class<?> type : R.class.getClasses()) {
			// Styleable fields hold int arrays and attribute indices rather than resource ids, so
			// looking them up as resources would fail.
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				// For example, R.mipmap.icon must resolve to type name "mipmap" and entry name
				// "icon".
				assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
				assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
			}
		}
	}

	@Test
	public void styleablesReadTheirAttributes() {
		TypedArray button = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.buttonSize, "wide")
				.addAttribute(R.attr.colorScheme, "auto")
				.addAttribute(R.attr.scopeUris, "email").build(), R.styleable.SignInButton);
		// The enum string "wide" is expected to resolve to 1; the default -1 would show up only if
		// the attribute were not read.
		assertEquals(1, button.getInt(R.styleable.SignInButton_buttonSize, -1));
		assertEquals(2, button.getInt(R.styleable.SignInButton_colorScheme, -1));
		assertEquals("email", button.getString(R.styleable.SignInButton_scopeUris));
		TypedArray image = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.circleCrop, "true")
				.addAttribute(R.attr.imageAspectRatio, "1.5")
				.addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(), R.styleable.LoadingImageView);
		assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
		// A delta of 0 demands an exact float match, which works because 1.5 is exactly
		// representable.
		assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
		assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
	}
}

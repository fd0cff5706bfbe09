/*
 * Holds custom permission names as string constants, each prefixed with the app's package name.
 */
package com.elsavik.app;

public final class Manifest {
	public static final class permission  {
		public static final java.lang.String C2D_MESSAGE="com.elsavik.app.permission.C2D_MESSAGE";
		public static final java.lang.String PushHandlerActivity="com.elsavik.app.permission.PushHandlerActivity";
	}
}

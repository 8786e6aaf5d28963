/*
 * Holds the app's custom permission names, each the application id followed by a permission
 * suffix.
 */
package rt.sngschool;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
	
    public static final class permission {
	    public static final String C2D_MESSAGE = "rt.sngschool.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "rt.sngschool.permission.JPUSH_MESSAGE";
    }
}

package rt.sngschool;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "rt.sngschool";
  public static final String BUILD_TYPE = "online";
  public static final String FLAVOR = "EnglishVersion";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.1";
  // Field from product flavor: EnglishVersion
  public static final String LANGUAGE = "en";
}

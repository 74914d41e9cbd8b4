package util;

/** Another name of common.FileUtils. */
public class StorageUtils extends common.FileUtils {
}

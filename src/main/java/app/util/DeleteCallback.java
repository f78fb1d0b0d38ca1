package app.util;

/**
 * Marks who is told when DeleteFileListener has deleted a file; DeleteFileListener casts it to
 * DeleteHandler to reach the activity's list.
 */
public interface DeleteCallback {
}

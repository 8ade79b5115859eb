/*
 * Tells whether a Throwable is an ErrnoException whose errno equals EACCES.
 */
package app.ads.core;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class ErrnoUtils {
    private static boolean isEaccesErrno(Throwable error) {
        int errno;
        // A null or any other throwable fails this instanceof test and gives false.
        boolean isErrno = error instanceof ErrnoException;
        if (!isErrno) {
            return false;
        }
        errno = ((ErrnoException) error).errno;
        return errno == OsConstants.EACCES;
    }

    public static boolean isAccessDenied(Throwable error) {
        return isEaccesErrno(error);
    }
}

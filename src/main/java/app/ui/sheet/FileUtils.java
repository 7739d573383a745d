/*
 * Groups stateless file, text, device-id, input-check and locale helpers behind one static
 * companion instance. The file helpers build on each other. getFileFromUri reads a content row's
 * file path, names a new target with createImageFile and copies the bytes there with copyFile.
 * getContentUri turns a file into a content Uri through the app's FileProvider authority. The
 * other helpers convert HTML to styled text, derive a digit string from build properties, check
 * phone and pin strings by length, and switch the locale of a context.
 */
package app.ui.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public final class FileUtils {

    public static final Companion companion = new Companion(null);

    /**
     * Every helper lives here and is reached through the static companion field; none keeps state
     * between calls.
     */
    public final static class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }

        public final File copyFile(File fromFile, File toFile) {
            // Both streams close automatically in reverse order when the block exits, even on an
            // exception; the output stream creates or truncates toFile.
            try (FileInputStream fileInputStream = new FileInputStream(fromFile);
                 FileOutputStream fileOutputStream = new FileOutputStream(toFile)) {

                byte[] buffer = new byte[1024];
                while (true) {
                    int length = fileInputStream.read(buffer);
                    // read returns -1 at end of stream; with the 1024-byte buffer, a 2500-byte
                    // file is copied in three passes of 1024, 1024 and 452 bytes.
                    if (length <= 0) {
                        break;
                    } else {
                        fileOutputStream.write(buffer, 0, length);
                    }
                }
                fileInputStream.close();
                fileOutputStream.close();
                return toFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public final File createImageFile(String str) {
            // A null or empty prefix falls back to "PIC_"; the millisecond timestamp appended
            // below keeps names apart for calls made in different milliseconds, giving e.g.
            // "CROPPED_" + millis + ".jpg".
            String str2 = str == null || str.length() == 0 ? "PIC_" : str;

            // The folder is resolved from the SDK's application context, so no Context parameter
            // is needed.
            File file = new File(com.facebook.FacebookSdk.getApplicationContext().getExternalFilesDir("") + "/Fortune Online/");

            if (!file.exists() && file.mkdir()) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.stringPlus(absolutePath, " directory created");
            }

            // Only the path is built; no file is created on disk here, so the file appears only
            // once something such as copyFile writes to it.
            File image = new File(file, str2 + Calendar.getInstance().getTimeInMillis() + ".jpg");

            return image;
        }

        public final File createFileWithExtension(String str, String str2) {
            Intrinsics.checkNotNullParameter(str2, "extension");
            String str3 = str == null || str.length() == 0 ? "PIC_" : str;
            File file = new File(com.facebook.FacebookSdk.getApplicationContext().getExternalFilesDir("") + "/Fortune Online/");
            if (!file.exists() && file.mkdir()) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.stringPlus(absolutePath, " directory created");
            }
            // The extension is appended verbatim, so it must carry its own dot: ".pdf" with a null
            // prefix gives "PIC_" + millis + ".pdf".
            File image = new File(file, str3 + Calendar.getInstance().getTimeInMillis() + str2);
            return image;
        }

        public final Spanned toSpanned(String str) {
            // Null becomes empty text, so both branches below always get a string.
            if (str == null) {
                str = "";
            }
            // API 24 added the flags overload of fromHtml; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= 24) {
                Spanned fromHtml = Html.fromHtml(str, 63);
                Intrinsics.checkNotNullExpressionValue(fromHtml, "{\n                Html.f\u2026DE_COMPACT)\n            }");
                return fromHtml;
            }
            Spanned fromHtml2 = Html.fromHtml(str);
            Intrinsics.checkNotNullExpressionValue(fromHtml2, "{\n                Html.fromHtml(raw)\n            }");
            return fromHtml2;
        }

        public final File getFileFromUri(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Only the "_data" column is requested; a provider without it yields index -1, leaving
            // picturePath null and the result null.
            String[] filePathColumn = {"_data"};

            // A null uri fails here with an exception before any query is made.
            Intrinsics.checkNotNull(uri);
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return null;
            }
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading the row throws.
                cursor.close();
            }

            File file = null;
            // The caller gets a copy in a fresh timestamped "CROPPED_" file, not the provider's
            // own file; the result is null if the copy fails.
            if (picturePath != null)
                file = copyFile(new File(picturePath), createImageFile("CROPPED_"));

            return file;
        }

        public final Uri getContentUri(Context context, File file) {
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNull(file);
            // The authority string has to match a provider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.fortuneonline.app.provider", file);
            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026     file!!\n            )");
            return uri;
        }

        // Pseudo device id built from the lengths of the build properties.
        public final String getDeviceId() {
            // The left operand is a String, so each remainder is appended as one digit: a BOARD of
            // length 8 turns "35" into "358". Thirteen properties follow the prefix, so the result
            // always has 15 characters.
            return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        }

        public final boolean isValidPhone(String str) {
            Intrinsics.checkNotNullParameter(str, "phone");
            // Accepts exactly 10 characters that are not all letters: "9876543210" and
            // "98765abcde" pass, "abcdefghij" fails the pattern, and 11 digits fail the length
            // test.
            if (!Pattern.matches("[a-zA-Z]+", str) && 10 <= str.length() && str.length() < 11) {
                return true;
            }
            return false;
        }

        public final boolean isValidPinCode(String str) {
            Intrinsics.checkNotNullParameter(str, "pinCode");
            // Same rule as isValidPhone at exactly 6 characters: "380001" passes, "abcdef" and
            // "3800012" do not.
            if (!Pattern.matches("[a-zA-Z]+", str) && 6 <= str.length() && str.length() < 7) {
                return true;
            }
            return false;
        }

        public final void setLocale(Context context, String lang) {
            Intrinsics.checkNotNullParameter(context, "context");
            Locale locale = new Locale(lang);
            // Changes the process-wide default locale as well as the resources of the given
            // context; other contexts keep their configuration until they are updated.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }
}

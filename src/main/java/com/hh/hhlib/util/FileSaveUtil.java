/*
 * Saves text and JPEG images to device storage. saveTextFile branches by API level: from Android Q
 * it inserts a Downloads entry through MediaStore and streams the text into it. Below Q it checks
 * the storage permission and writes a timestamp-named .txt file into the public Downloads folder,
 * using save, createFile and createDir. saveImageToLocal writes a bitmap into a caller-given
 * directory. Failures print or log the error and come back as null or false rather than being
 * thrown.
 */
package com.hh.hhlib.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileSaveUtil {

    private static boolean createDir(File dir) {
        // Succeeds when the path already exists as a directory or mkdirs creates it; a null dir,
        // or an existing plain file at that path, gives false.
        return null == dir ? false : dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * With deleteOnExists the old file is removed and a fresh empty one is created; without it, an
     * existing path is accepted only if it is a regular file.
     */
    private static boolean createFile(File file, boolean deleteOnExists) {
        if (null == file) {
            return false;
        } else if (file.exists()) {
            if (deleteOnExists) {
                if (!file.delete()) {
                    return false;
                }
            } else {
                return file.isFile();
            }
        }

        // A path with no parent, such as new File("a.txt"), has a null parent, so createDir
        // returns false and nothing is created.
        if (!createDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Before Android M storage permission is granted at install, so no runtime check is needed.
     */
    private static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private static boolean save(File file, String content) {
        // Passing true means every save starts from an empty file, so old content is replaced
        // rather than appended.
        if (!createFile(file, true)) {
            Log.e("FileSaveUtil", "create or delete file <$file> failed.");
            return false;
        } else {
            FileOutputStream fos = null;

            boolean saved;
            try {
                fos = new FileOutputStream(file);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                fos.write(content.getBytes());
                //将缓冲区中的数据全部写出到输出流中
                fos.flush();
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }

            }

            return saved;
        }
    }

    /**
     * 保存图片到本地
     *
     * @param bitmap 位图Bit映射
     * @param name   名称
     * @param path   路径
     * @return {@link String}
     */
    public static String saveImageToLocal(Bitmap bitmap, String name, String path) {
        // The .jpg suffix is always appended, e.g. name "photo" and path "/x/y" give
        // /x/y/photo.jpg.
        name = name + ".jpg";
        //选择本地存储路径
        File file = new File(path, name);
        FileOutputStream fileOutputStream = null;
        try {
            // mkdirs creates every missing directory up to and including the target name. That
            // path then exists, so the delete below removes the empty directory at the target
            // name, leaving the parent folders for the stream to create the file in.
            file.mkdirs();
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            //写入文件
            fileOutputStream = new FileOutputStream(file.getAbsoluteFile());
            //格式为JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // Only a completed write returns the path; any IOException falls through to return
            // null after the stream is closed.
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Uri saveTextFile(Context context, String content, String name) {
        // Empty or null content returns null without creating any entry or file.
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri contentUri;
                // Uses the external Downloads collection when external storage is mounted,
                // otherwise the internal one.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Downloads.INTERNAL_CONTENT_URI;
                }

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                ContentResolver resolver = context.getContentResolver();
                // insert returns null when the resolver cannot create the row, and the method then
                // returns null.
                Uri url = resolver.insert(contentUri, values);
                if (url == null) {
                    return null;
                } else {
                    OutputStream os = null;

                    try {
                        // openOutputStream can return null; in that case nothing is written and
                        // the inserted url is still returned below.
                        os = resolver.openOutputStream(url);
                        if (os != null) {
                            os.write(content.getBytes());
                            os.flush();
                            return url;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Deleting the inserted row on a write error keeps an empty Downloads
                        // entry from being left behind.
                        resolver.delete(url, null, null);
                        return null;
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                            }
                        }

                    }

                    return url;
                }
            } else if (!isGranted(context)) {
                // The permission is only checked here, never requested, so callers must obtain it
                // first.
                Log.e("FileSaveUtil", "save to file need storage permission");
                return null;
            } else {
                // This branch does not use the name argument; the file is named with the current
                // time in milliseconds plus .txt.
                File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis() + ".txt");
                return !save(downloadFile, content) ? null : (downloadFile.exists() ? Uri.parse("file://" + downloadFile.getAbsolutePath()) : null);
            }
        }
    }

}

/*
 * Writes, appends and reads text files, and saves byte arrays, under the device's external
 * storage. writeToFile replaces a file in WoFit/File. appendToFile and appendToFile2 add to the
 * end of a file there through the shared append helper, and appendToFile2 first starts the file
 * over once getFileSize reports more than 5 MiB. saveFile writes raw bytes into photo/, while
 * readFile and readFile2 read any given path line by line. I/O errors are caught and printed
 * instead of thrown, so callers learn of a failure only from the empty string the read methods
 * return.
 */
package com.dalvovik.android.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /**
     * 保存文件，生成一个文件
     */
    public static void writeToFile(String text, String fileName){
        // The path is the external storage root plus "/WoFit/File/" plus fileName. Only the
        // directory in fileParent is created below.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/" + fileName;
        String fileParent = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/";
        // 判断目标文件所在的目录是否存在
        File desFileDir = new File(fileParent);
        // mkdirs also creates missing parents, and its result is not checked. If it fails, opening
        // the stream below throws, and the catch prints the error.
        if (!desFileDir.exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            desFileDir.mkdirs();
        }
        File desFile = new File(filePath);
        // An existing file is deleted before writing, so afterwards the file holds only text.
        if (desFile.exists()) {
            desFile.delete();
        }
        OutputStreamWriter writer = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(desFile);
            // The text is encoded as UTF-8 here, as append also does.
            writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            writer.append(text);
            writer.flush();
            writer.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The close calls in the try run only when every write succeeds, so on failure the
            // streams are closed here. A null stream was never opened.
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 添加到文件中，如果没有就生成一个新的文件
     */
    public static void appendToFile(String content, String fileName) {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/" + fileName;
        String fileParent = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/";
        // 判断目标文件所在的目录是否存在
        File desFileDir = new File(fileParent);
        if (!desFileDir.exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            desFileDir.mkdirs();
        }
        // append opens the file in mode "rw", which creates it when missing. Otherwise the content
        // goes after the bytes already there.
        append(content, filePath);
    }

    /**
     * 如果文件超出5M则删除然后新建一个
     */
    public static void appendToFile2(String text, String fileName){
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/" + fileName;
        String fileParent = Environment.getExternalStorageDirectory().getPath() + "/WoFit/File/";
        // 判断目标文件所在的目录是否存在
        File desFileDir = new File(fileParent);
        if (!desFileDir.exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            desFileDir.mkdirs();
        }
        File desFile = new File(filePath);
        try {
            // getFileSize creates an empty file when none exists and returns 0, so a new file
            // takes the else branch.
            long fileSize = FileUtil.getFileSize(desFile);
            // The limit is 1024*1024*5 = 5,242,880 bytes. A file of exactly that size is kept and
            // appended to. One byte more and it is deleted and recreated empty, so text becomes
            // its only content.
            if (fileSize > 1024 * 1024 * 5) {
                desFile.delete();
                desFile.createNewFile();
                append(text, filePath);
            } else {
                append(text, filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens filePath for reading and writing and moves the pointer to the current length before
     * writing, so repeated calls add text in call order. The file is closed in finally whether or
     * not the write succeeded. Errors are only printed.
     */
    private static void append(String content, String filePath) {
        //向文件中写入内容
        RandomAccessFile randomAccessFile = null;
        try {
            //参数2，rw:读取，写入
            randomAccessFile = new RandomAccessFile(filePath, "rw");
            //将记录指针移动到文件最后
            long length = randomAccessFile.length();
            randomAccessFile.seek(length);
            // The content is encoded as UTF-8, so every char keeps its value.
            randomAccessFile.write(content.getBytes(StandardCharsets.UTF_8));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取得文件大小
     */
    private static long getFileSize(File file) throws Exception {
        // The size comes from available() on a freshly opened stream. For a local file this is the
        // count of unread bytes, which here is the whole length.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty here and 0 is returned. createNewFile needs the
            // parent directory, which appendToFile2 makes before calling.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }



    // 读取数据然后转换为文件
    public static void saveFile(byte[] bfile, String fileName) {
        // Files go under the photo/ folder, not WoFit/File like the text methods.
        String path = Environment.getExternalStorageDirectory().getPath() + "/photo/"+ fileName;
        String fileParent = Environment.getExternalStorageDirectory().getPath() + "/photo/";
        // 判断目标文件所在的目录是否存在
        File desFileDir = new File(fileParent);
        if (!desFileDir.exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            desFileDir.mkdirs();
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // All bytes but the last are written in the loop and the last one after it; an empty
            // bfile leaves an empty file.
            for (int i = 0; i < bfile.length - 1; i++) {
                bos.write(bfile[i]);
            }
            if (bfile.length > 0) {
                bos.write(bfile[bfile.length - 1]);
            }
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bos is null if opening fos or wrapping it failed. Closing bos also closes fos, and
            // fos is closed on its own in case bos was never made.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 读取文件数据
     *
     */
    public static String readFile(String filePath) {
        // result stays "" when the file cannot be opened or a read fails. Lines read before a
        // failure are not returned.
        String result = "";
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(new File(filePath)));
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line terminators and the lines are joined with nothing between them,
            // so "a\nb\n" reads as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读取文件数据
     *
     */
    public static String readFile2(String filePath) {

        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(new File(filePath)));
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line gets a leading '\n', so "a\nb\n" reads as "\na\nb". Line breaks are
                // kept but moved in front of each line.
                stringBuilder.append('\n' + line);
            }
            // Returning from inside the try still runs finally, so the readers are closed.
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception.
        return "";
    }

}

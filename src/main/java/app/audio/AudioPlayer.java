/*
 * Speaks a word or text aloud, playing audio from a disk LRU cache when present and otherwise
 * downloading it from one of two remote speech APIs first. speak and speakHaici share a 500 ms
 * throttle through lastPlayTime. Each builds a lowercase cache key and plays a hit at once through
 * playFile. On a miss, the HTTP body is copied into the cache by writeResponse, and playFile then
 * reads the file named key plus ".0" from the cache directory. Each playback replaces the single
 * MediaPlayer held in mediaPlayer.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import app.text.cache.DiskLruCache;

import com.lorvovio.publiclib.utils.FileUtil;
import com.lorvovio.publiclib.utils.LOG;
import com.lorvovio.translate.http.haici.HaiciApi;
import com.lorvovio.translate.http.yys.YYSayApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One shared instance per process via double-checked locking, though the constructor is public.
 */
public class AudioPlayer {
    public static AudioPlayer instance;
    public Context context;
    public DiskLruCache diskCache;
    public File cacheDir;
    public MediaPlayer mediaPlayer;
    public boolean busy = false;
    public long lastPlayTime = 0;
    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }
        return instance;
    }

    public AudioPlayer(Context context) {
        // The application context is kept so the long-lived static instance does not hold an
        // Activity.
        this.context = context.getApplicationContext();
        cacheDir = FileUtil.getDiskCacheDir(this.context, "audio");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The cache limit is 5 × 1024 × 1024 = 5,242,880 bytes, raised to 20,971,520 when FileUtil
        // reports an SD card.
        int maxCache = 5 * 1024 * 1024;
        if(FileUtil.isHasSdcard(this.context)){
            maxCache = 20 * 1024 * 1024;
        }
        try {
            // The cache opens with app version 10 and one value per entry. If opening fails,
            // diskCache stays null; every later use checks for null and falls back to plain files
            // in cacheDir.
            diskCache = DiskLruCache.open(cacheDir, 10, 1, maxCache);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any previous player is released before a new one is made, so at most one MediaPlayer is held
     * here at a time.
     */
    public final MediaPlayer createPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.reset();
                mediaPlayer.release();
                LOG.d("media release");
            }
        });
        return mediaPlayer;
    }

    public final void playFile(String fileKey) {
        // This is the path writeResponse's fallback writes. Playing a cache hit relies on the
        // cache keeping value 0 of a key under this same name.
        File audioFile = new File(cacheDir + File.separator + fileKey + ".0");
        try {
            mediaPlayer = createPlayer();
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            // prepare is synchronous, so the file is fully opened before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure to open or play, the cache entry is removed, so the next call for
            // this key downloads the audio again.
            if (diskCache != null) {
                try {
                    diskCache.remove(fileKey);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    //播放音频
    public void speak(String word, final int voice) {
        // Calls arriving less than 500 ms after the last accepted one are dropped. For example,
        // accepted at 1000 and called at 1300 gives 300 < 500, so it returns. Only accepted calls
        // move lastPlayTime.
        long cur = System.currentTimeMillis();
        if ((cur-lastPlayTime)<500){
            return;
        }
        if(busy){
            return;
        }

        lastPlayTime = cur;
        // For example, word "Hello" with voice 2 gives key "hello_2"; lowercasing makes "Hello"
        // and "hello" share one entry.
        final String fileKey = (word + "_" + voice).toLowerCase();
        try {
            // If the lookup throws, the error is logged and the code falls through to downloading.
            if (diskCache != null && diskCache.get(fileKey) != null) {
                LOG.d("has audio cache");
                playFile(fileKey);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LOG.d("no has audio cache");
        downloadYYS(word,voice,fileKey);
    }
    public final void downloadYYS(String word,int voice,final String fileKey){
        // The request runs asynchronously through enqueue, so speak returns before any audio
        // plays.
        YYSayApi.getFanyiApi(context).getAudio(word,voice)
                .enqueue(new Callback<ResponseBody>(){
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Non-success responses and network failures are only logged, and nothing
                        // is played.
                        if(response.isSuccessful()) {
                            LOG.e("writtenToDisk=" + writeResponse(context,response.body(),fileKey));
                            // playFile runs whatever writeResponse returned. If the write failed,
                            // playback throws and playFile removes the key.
                            playFile(fileKey);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    public void speakHaici(String content,String source,String target){
        long cur = System.currentTimeMillis();
        // Shares lastPlayTime with speak, so a call to either method blocks the other for 500 ms.
        if ((cur-lastPlayTime)<500){
            return;
        }
        if(busy){
            return;
        }
        lastPlayTime = cur;
        // For example, "Good", "en", "zh" gives key "good_en_zh".
        final String fileKey = (content + "_" + source + "_" + target).toLowerCase();
        try {
            if (diskCache != null && diskCache.get(fileKey) != null) {
                LOG.d("has audio cache");
                playFile(fileKey);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LOG.d("no has audio cache");
        HaiciApi.getFanyiApi(context).getAudio(content,source,target)
                .enqueue(new Callback<ResponseBody>(){
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()) {
                            LOG.e("writtenToDisk=" + writeResponse(context,response.body(),fileKey));
                            playFile(fileKey);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Returns true only when the whole body was copied and flushed, and, with an editor,
     * committed.
     */
    public final boolean writeResponse(Context context,ResponseBody body,String fileKey){
        try {
            // When no cache or editor is available, the body goes to a plain file named fileKey
            // plus ".0", outside the cache entry, where playFile reads it.
            DiskLruCache.Editor editor = diskCache == null ? null : diskCache.edit(fileKey);
            OutputStream outputStream = null;
            if (editor != null) {
                try {
                    outputStream = editor.newOutputStream(0);
                } catch (IOException e) {
                    return false;
                }
            }else{
                File fileToSave = new File(cacheDir + File.separator + fileKey + ".0");
                if (!fileToSave.exists()) {
                    fileToSave.createNewFile();
                }
                outputStream = new FileOutputStream(fileToSave);
            }

            InputStream inputStream = null;
            try {
                // Copies the body in 4096-byte chunks until read returns -1.
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown; the value is only used in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("xyh", "file download: " + fileSizeDownloaded + " of " + fileSize);

                }

                // Flushing before commit ensures the entry holds every byte written.
                outputStream.flush();
                if (editor != null) {
                    editor.commit();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                if (editor != null) {
                    // Abort discards the partly written cache entry so a truncated file is not
                    // kept as a hit.
                    editor.abort();
                }
                return false;
            } finally {
                // Streams are closed on success and failure alike. A close that throws skips the
                // return value above and lands in the outer catch, returning false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}

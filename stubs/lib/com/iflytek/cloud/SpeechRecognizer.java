// Stand-in for iFlytek's SpeechRecognizer (dictation). There is no speech engine: the text that
// the audio says is supplied by the run, through setTranscript or the system property
// "iflytek.transcript". startListening/writeAudio/stopListening tell the listener (on the main
// thread) the start, the volume of each PCM chunk, the end, and then one final result in
// iFlytek's dictation JSON built from that text, or an error when no text or no audio was given.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static final int ERROR_NOT_INIT = 21001, ERROR_NO_SPEECH = 10118, ERROR_NO_MATCH = 20005;
    private static String transcript;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private long audioBytes;
    private int sessions;

    private SpeechRecognizer(InitListener initListener) {
        if (initListener != null) {
            int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ERROR_NOT_INIT;
            handler.post(() -> initListener.onInit(code));
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** The text the next recognised audio says (null: none). */
    public static void setTranscript(String text) {
        transcript = text;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (SpeechUtility.getUtility() == null) return ERROR_NOT_INIT;
        this.listener = listener;
        audioBytes = 0;
        sessions++;
        post(RecognizerListener::onBeginOfSpeech);
        return ErrorCode.SUCCESS;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        if (listener == null) return ERROR_NOT_INIT;
        long sum = 0;
        int samples = 0;
        for (int i = offset; i + 1 < offset + length && i + 1 < buffer.length; i += 2, samples++) {
            int s = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8));
            sum += (long) s * s;
        }
        int volume = samples == 0 ? 0 : (int) Math.min(30, Math.sqrt(sum / (double) samples) / 1000);
        audioBytes += Math.max(0, length);
        byte[] chunk = java.util.Arrays.copyOfRange(buffer, offset, Math.min(buffer.length, offset + length));
        post(l -> l.onVolumeChanged(volume, chunk));
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (listener == null) return;
        String text = transcript != null ? transcript : System.getProperty("iflytek.transcript");
        post(RecognizerListener::onEndOfSpeech);
        if (audioBytes == 0) {
            post(l -> l.onError(new SpeechError(ERROR_NO_SPEECH, "No speech was heard")));
        } else if (text == null || text.isEmpty()) {
            post(l -> l.onError(new SpeechError(ERROR_NO_MATCH, "No recognition result")));
        } else {
            String json = resultJson(sessions, text, !"0".equals(params.get(SpeechConstant.ASR_PTT)));
            post(l -> l.onResult(new RecognizerResult(json), true));
        }
        listener = null;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /** Ends the recognizer: what is queued is dropped and no listener is told anything more. */
    public boolean destroy() {
        cancel();
        return true;
    }

    private interface Call {
        void on(RecognizerListener l);
    }

    private void post(Call call) {
        RecognizerListener l = listener;
        if (l != null) handler.post(() -> call.on(l));
    }

    /** iFlytek's dictation result: sn, ls, and ws as one word entry per word of the text. */
    private static String resultJson(int sn, String text, boolean punctuation) {
        try {
            JSONArray ws = new JSONArray();
            for (String w : text.trim().split("\\s+")) {
                if (!punctuation) w = w.replaceAll("\\p{Punct}|[，。？！、]", "");
                JSONObject cw = new JSONObject().put("w", w).put("sc", 0);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", sn).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

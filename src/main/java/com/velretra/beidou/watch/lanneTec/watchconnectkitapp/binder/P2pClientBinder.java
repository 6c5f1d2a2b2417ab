/*
 * Serves a peer-to-peer binder interface that copies files from the caller's descriptor into a
 * local directory and acknowledges string messages. A background thread pushes a canned Message
 * every six seconds to receivers added through registerReceiver. File sends and cancelFileTransfer
 * share the synchronized sendFileInfos list: send adds an entry for its peer, checks after each
 * chunk for a cancel flag that cancelFileTransfer sets, and removes the entry when done. A
 * completed send, or a cancel that found its transfer, reports 207; the other outcomes report 206.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder;

import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.velretra.base.KApplication;
import com.lannetec.watch.aidl.CancelFileTransferCallBack;
import com.lannetec.watch.aidl.Message;
import com.lannetec.watch.aidl.P2pClient;
import com.lannetec.watch.aidl.Peer;
import com.lannetec.watch.aidl.PingCallback;
import com.lannetec.watch.aidl.Receiver;
import com.lannetec.watch.aidl.SendCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class P2pClientBinder extends P2pClient.Stub {

    private final String TAG = "tagWatchConnectApp";

    /**
     * Receivers for the periodic message push; registerReceiver and unregisterReceiver edit it
     * while the thread broadcasts.
     */
    private final RemoteCallbackList<Receiver> receivers = new RemoteCallbackList<>();

    /**
     * Chunk size for the file copy, 102400 bytes; it also sets how many bytes are read between
     * cancel checks.
     */
    private static final int BUFFER_LEN = 1024 * 100;
    /**
     * In-flight file sends, matched by device name, source and destination package; every access
     * locks the list itself, since send and cancelFileTransfer run on separate binder threads.
     */
    private final List<SendFileInfo> sendFileInfos = new ArrayList<>();

    public P2pClientBinder() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    // Each cycle pairs beginBroadcast with finishBroadcast; a RemoteException from
                    // one receiver is logged and the others still get the message.
                    int size = receivers.beginBroadcast();
                    for (int i = 0; i < size; i++) {
                        try {
                            Message message = new Message(0,
                                "message from watch connect app".getBytes(), "description", null,
                                "src file path", "dst file path");

                            Log.i(TAG, "P2pClientBinder::onReceiveMessage");
                            receivers.getBroadcastItem(i).onReceiveMessage(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    receivers.finishBroadcast();
                }
            }
        }).start();
    }

    @Override
    public void ping(Peer peer, PingCallback pingCallback) throws RemoteException {
        Log.i(TAG, "P2pClientBinder::ping");
        Log.i(TAG, "Peer->" + peer);
        if (pingCallback == null) {
            return;
        }

        Random random = new Random();
        pingCallback.onPingResult(random.nextInt(5));
    }

    @Override
    public void registerReceiver(Peer peer, Receiver receiver) {
        Log.i(TAG, "P2pClientBinder::registerReceiver");
        receivers.register(receiver);
    }

    @Override
    public void send(Peer peer, Message message, SendCallback sendCallback) throws RemoteException {
        Log.i(TAG, "P2pClientBinder::send");
        if (sendCallback == null) {
            return;
        }

        // Type 0 is treated as a string message and acknowledged at once with 207, type 1 as a
        // file, and any other type gets 206.
        if (message.getType() == 0) {
            Log.i(TAG, "P2pClientBinder::send string message, peer:" + peer + ",message:" + message);
            sendCallback.onSendResult(207);

        } else if (message.getType() == 1) {
            Log.i(TAG, "P2pClientBinder::send file message:" + message);

            ParcelFileDescriptor pfd = message.getFileDescriptor();
            String fileName = message.getFileName();
            // The entry captures the peer's device name and both package names, which
            // cancelFileTransfer compares field by field to find this transfer.
            SendFileInfo sendFileInfo = new SendFileInfo(peer.getDevice().getName(),
                peer.getSrcPkgName(), peer.getDstPkgName());

            if (pfd == null) {
                Log.e(TAG, "P2pClientBinder::send, pfd is null");

                sendCallback.onSendResult(206);
                return;
            }

            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                synchronized (sendFileInfos) {
                    sendFileInfos.add(sendFileInfo);
                }
                // for fd
                fis = new FileInputStream(pfd.getFileDescriptor());

                File downloadPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // If the public Downloads directory is absent, the file goes into the application
                // cache directory instead.
                if (!downloadPath.exists()) {
                    downloadPath = KApplication.Companion.getApplicationContext().getCacheDir();
                }
                Log.i(TAG, "P2pClientBinder::send, download path:" + downloadPath);

                File file = new File(downloadPath, fileName);
                // Comparing canonical paths rejects names that escape the directory: for a name
                // like ../x the file's canonical path no longer starts with the base plus
                // separator, and the thrown IOException is reported as 206.
                String basePath = downloadPath.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("invalid file name: " + fileName);
                }
                fos = new FileOutputStream(file);

                byte[] buffer = new byte[BUFFER_LEN];
                FileChannel fc = fis.getChannel();
                long size = fc.size();
                int channelLen = 0;

                while (true) {
                    int len = fis.read(buffer, 0, BUFFER_LEN);
                    if (len <= 0) {
                        break;
                    }
                    // This checks the flag copied from the shared list at the end of the previous
                    // chunk, so after a cancel the copy stops before the next chunk is written.
                    if (sendFileInfo.isCancel) {
                        break;
                    }
                    channelLen += len;
                    fos.write(buffer, 0, len);

                    // Progress is cumulative bytes over total size times 100: for a 256000-byte
                    // file read in full 102400-byte chunks it goes 40, 80, then 100 after the
                    // final 51200 bytes.
                    long progress = (long) ((double)channelLen / size * 100);
                    Log.i(TAG, "P2pClientBinder::send, progress:" + progress);
                    sendCallback.onSendProgress(progress);

                    // pick up a cancel request made through cancelFileTransfer
                    synchronized (sendFileInfos) {
                    // The first entry matching this peer's three fields supplies the cancel flag,
                    // and the scan stops there.
                    for (int i = 0; i < sendFileInfos.size(); i++) {
                        SendFileInfo fileInfo = sendFileInfos.get(i);
                        if (fileInfo.deviceName.equals(peer.getDevice().getName())
                            && fileInfo.srcPkgName.equals(peer.getSrcPkgName())
                            && fileInfo.dstPkgName.equals(peer.getDstPkgName())) {

                            sendFileInfo.isCancel = fileInfo.isCancel;
                            break;
                        }
                    }
                    }
                }

                // A cancelled copy reports 206 and leaves the partly written file in place; a copy
                // that reached the end of input reports 207.
                if (sendFileInfo.isCancel) {
                    sendCallback.onSendResult(206);
                } else {
                    sendCallback.onSendResult(207);
                }
            } catch (SecurityException | IOException e) {
                sendCallback.onSendResult(206);
                Log.e(TAG, "P2pClientBinder::send, error message:" + e.getMessage());
            } finally {
                // The entry is removed whatever the outcome, so a later cancel for the same peer
                // no longer finds it and gets 206; then both streams and the descriptor are
                // closed.
                synchronized (sendFileInfos) {
                    sendFileInfos.remove(sendFileInfo);
                }
                try {
                    if (fos != null) {
                        fos.close();

                    }
                    if (fis != null) {
                        fis.close();
                    }
                    pfd.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            sendCallback.onSendResult(206);
        }
    }

    @Override
    public void unregisterReceiver(Receiver receiver) {
        Log.i(TAG, "P2pClientBinder::unregisterReceiver");
        receivers.unregister(receiver);
    }

    @Override
    public void cancelFileTransfer(Peer peer, Message message,
        CancelFileTransferCallBack cancelFileTransferCallBack) throws RemoteException {
        Log.i(TAG, "P2pClientBinder::cancelFileTransfer");
        // 206 stays the result unless a running transfer with the same device name and package
        // pair is found and flagged.
        int errorCode = 206;
        String deviceName = peer.getDevice().getName();
        String srcPkgName = peer.getSrcPkgName();
        String dstPkgName = peer.getDstPkgName();

        synchronized (sendFileInfos) {
        for (int i = 0; i < sendFileInfos.size(); i++) {
            SendFileInfo sendFileInfo = sendFileInfos.get(i);
            if (sendFileInfo.deviceName.equals(deviceName)
                && sendFileInfo.srcPkgName.equals(srcPkgName)
                && sendFileInfo.dstPkgName.equals(dstPkgName)) {

                // Only the flag is set; the sending thread notices it after its current chunk and
                // ends the copy itself.
                sendFileInfo.isCancel = true;
                errorCode = 207;
                break;
            }
        }
        }

        if (cancelFileTransferCallBack == null) {
            return;
        }
        cancelFileTransferCallBack.onCancelFileTransferResult(errorCode);
    }

    @Override
    public boolean isAppInstalled(Peer peer) {
        Log.i(TAG, "P2pClientBinder::isAppInstalled");
        Random random = new Random();
        random.nextInt(1);
        return random.nextInt(2) == 1;
    }

    @Override
    public int getAppVersion(Peer peer) {
        Log.i(TAG, "P2pClientBinder::getAppVersion");
        Random random = new Random();
        return random.nextInt(20);
    }

    /**
     * Per-transfer record shared between send and cancelFileTransfer; isCancel is volatile because
     * different binder threads write and read it.
     */
    private class SendFileInfo {
        public String deviceName;
        public String srcPkgName;
        public String dstPkgName;
        public volatile boolean isCancel = false;

        public SendFileInfo(String sDeviceName, String sSrcPkgName, String sDstPkgName) {
            deviceName = sDeviceName;
            srcPkgName = sSrcPkgName;
            dstPkgName = sDstPkgName;
        }
    }
}

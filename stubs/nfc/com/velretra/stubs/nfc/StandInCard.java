/*
 * Stand-in for a MIFARE Classic 1K card (a building's access card), for runs and tests under
 * Robolectric, which has no card behind android.nfc.tech.MifareClassic. The card holds its 64
 * blocks of 16 bytes: block 0 its UID and maker's data, the last block of each of the 16 sectors
 * that sector's trailer (key A, access bits, key B), the factory key FF FF FF FF FF FF until other
 * keys are set. A sector's blocks read only after the sector is authenticated with its key A,
 * as on the card; a failed authentication closes the sector that was open, and key A reads back as
 * zeros. The phone's side is ShadowMifareClassic.
 *
 * In a run: with the phone's NFC on and a page in reader mode, new StandInCard(uid).present(context)
 * hands the card's Tag (NFC-A, SAK 08, ATQA 04 00, and MIFARE Classic) to the reader callback, as
 * Android does when the card is held to the phone.
 */
package com.velretra.stubs.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInCard {

    /** The cards presented in this run, by UID (ShadowMifareClassic finds the card of a Tag here). */
    static final Map<String, StandInCard> PRESENTED = new ConcurrentHashMap<>();

    private static final int SECTORS = 16, BLOCKS = 4 * SECTORS;

    public final byte[] uid;
    private final byte[][] blocks = new byte[BLOCKS][MifareClassic.BLOCK_SIZE];
    /** The sector opened by the last authentication, -1 for none. */
    private int open = -1;

    public StandInCard(byte[] uid) {
        this.uid = uid.clone();
        byte[] maker = blocks[0];
        System.arraycopy(uid, 0, maker, 0, 4);
        maker[4] = (byte) (uid[0] ^ uid[1] ^ uid[2] ^ uid[3]); // BCC
        maker[5] = 0x08; // SAK
        maker[6] = 0x04; // ATQA
        for (int s = 0; s < SECTORS; s++) setKeys(s, MifareClassic.KEY_DEFAULT, MifareClassic.KEY_DEFAULT);
    }

    /** Sets a sector's key A and key B, with the factory access bits (FF 07 80 69). */
    public StandInCard setKeys(int sector, byte[] keyA, byte[] keyB) {
        byte[] trailer = blocks[4 * sector + 3];
        System.arraycopy(keyA, 0, trailer, 0, 6);
        System.arraycopy(new byte[]{(byte) 0xFF, 0x07, (byte) 0x80, 0x69}, 0, trailer, 6, 4);
        System.arraycopy(keyB, 0, trailer, 10, 6);
        return this;
    }

    /** Writes a data block. */
    public StandInCard write(int block, byte[] data) {
        blocks[block] = Arrays.copyOf(data, MifareClassic.BLOCK_SIZE);
        return this;
    }

    /** The card's Tag as the phone's NFC reports it. */
    private Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, blocks[0][5]);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{blocks[0][6], blocks[0][7]});
        return Tag.createMockTag(uid, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                new Bundle[]{nfcA, new Bundle()}, System.nanoTime());
    }

    /** Holds the card to the phone: the page in reader mode gets its Tag. */
    public void present(Context context) {
        PRESENTED.put(HexFormat.of().formatHex(uid), this);
        open = -1;
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(tag());
    }

    static StandInCard of(Tag tag) {
        return PRESENTED.get(HexFormat.of().formatHex(tag.getId()));
    }

    /** Opens [sector] if [key] is its key A; a wrong key leaves no sector open. */
    synchronized boolean authenticate(int sector, byte[] key) {
        open = Arrays.equals(blocks[4 * sector + 3], 0, 6, key, 0, key.length) ? sector : -1;
        return open == sector;
    }

    /** A block of the open sector; key A reads as zeros. A block of any other sector is refused. */
    synchronized byte[] read(int block) throws IOException {
        if (block / 4 != open) throw new IOException("Transceive failed");
        byte[] b = blocks[block].clone();
        if (block % 4 == 3) Arrays.fill(b, 0, 6, (byte) 0);
        return b;
    }
}

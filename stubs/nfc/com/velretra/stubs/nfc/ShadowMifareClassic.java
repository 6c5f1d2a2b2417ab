/*
 * Stand-in for the phone's NFC controller talking to a MIFARE Classic card: authentication and block
 * reads of android.nfc.tech.MifareClassic go to the StandInCard whose Tag it is, which answers from
 * its blocks and keys. The rest of MifareClassic (type, size, sectors and blocks from the Tag's SAK)
 * is Android's own, and connect/close are Robolectric's. Registered through the Robolectric setup
 * (robolectric.properties "shadows=com.velretra.stubs.nfc.ShadowMifareClassic").
 */
package com.velretra.stubs.nfc;

import android.nfc.TagLostException;
import android.nfc.tech.MifareClassic;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

@Implements(MifareClassic.class)
public class ShadowMifareClassic extends ShadowBasicTagTechnology {

    @RealObject private MifareClassic real;

    private StandInCard card() throws IOException {
        if (!isConnected()) throw new IllegalStateException("Call connect() first!");
        StandInCard card = StandInCard.of(real.getTag());
        if (card == null) throw new TagLostException("Tag was lost.");
        return card;
    }

    @Implementation
    protected boolean authenticateSectorWithKeyA(int sectorIndex, byte[] key) throws IOException {
        return card().authenticate(sectorIndex, key);
    }

    @Implementation
    protected byte[] readBlock(int blockIndex) throws IOException {
        return card().read(blockIndex);
    }
}

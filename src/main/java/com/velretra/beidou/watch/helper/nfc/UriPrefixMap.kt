/*
 * Turns the one-byte identifier code of an NFC URI record into the text prefix that code stands
 * for, so the full URI is the prefix followed by the rest of the record. The lookup is a fixed
 * match with no state, covering codes 0x00 through 0x23.
 */
package com.velretra.beidou.watch.helper.nfc

/**
 * NFC URI 记录中标识符对应的 URI 前缀。
 */
object UriPrefixMap {
    /**
     * For example, identifier 0x05 returns "tel:", so a remainder of "12345" reads as "tel:12345".
     * Any other code, including every negative Byte from 0x80 upward, returns the literal word
     * "unknown", and joining that unchecked would put the word into the URI.
     */
    fun getUriPrefix(identifier: Byte): String {
        // Each branch compares against an Int literal converted with toByte, since Kotlin has no
        // Byte literal.
        return when (identifier) {
            0x00.toByte() -> {
                ""
            }
            0x01.toByte() -> {
                "http://www."
            }
            0x02.toByte() -> {
                "https://www."
            }
            0x03.toByte() -> {
                "http://"
            }
            0x04.toByte() -> {
                "https://"
            }
            0x05.toByte() -> {
                "tel:"
            }
            0x06.toByte() -> {
                "mailto:"
            }
            // This prefix already carries a user part ending in @, so the rest of the record
            // begins at the host.
            0x07.toByte() -> {
                "ftp://anonymous:anonymous@"
            }
            0x08.toByte() -> {
                "ftp://ftp."
            }
            0x09.toByte() -> {
                "ftps://"
            }
            0x0A.toByte() -> {
                "sftp://"
            }
            0x0B.toByte() -> {
                "smb://"
            }
            0x0C.toByte() -> {
                "nfs://"
            }
            0x0D.toByte() -> {
                "ftp://"
            }
            0x0E.toByte() -> {
                "dav://"
            }
            0x0F.toByte() -> {
                "news:"
            }
            0x10.toByte() -> {
                "telnet://"
            }
            0x11.toByte() -> {
                "imap:"
            }
            0x12.toByte() -> {
                "rtsp://"
            }
            0x13.toByte() -> {
                "urn:"
            }
            0x14.toByte() -> {
                "pop:"
            }
            0x15.toByte() -> {
                "sip:"
            }
            0x16.toByte() -> {
                "sips:"
            }
            0x17.toByte() -> {
                "tftp:"
            }
            0x18.toByte() -> {
                "btspp://"
            }
            0x19.toByte() -> {
                "btl2cap://"
            }
            0x1A.toByte() -> {
                "btgoep://"
            }
            0x1B.toByte() -> {
                "tcpobex://"
            }
            0x1C.toByte() -> {
                "irdaobex://"
            }
            0x1D.toByte() -> {
                "file://"
            }
            0x1E.toByte() -> {
                "urn:epc:id:"
            }
            0x1F.toByte() -> {
                "urn:epc:tag:"
            }
            0x20.toByte() -> {
                "urn:epc:pat:"
            }
            0x21.toByte() -> {
                "urn:epc:raw:"
            }
            0x22.toByte() -> {
                "urn:epc:"
            }
            0x23.toByte() -> {
                "urn:nfc:"
            }
            else -> {
                "unknown"
            }
        }
    }
}

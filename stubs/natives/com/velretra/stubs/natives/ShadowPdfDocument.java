/*
 * Stand-in for the native part of Android's android.graphics.pdf.PdfDocument (Skia's PDF backend),
 * which Robolectric does not have. A plain stand-in, not a PDF renderer: each started page gets a
 * canvas that draws into a bitmap of the page's size, and writeTo writes a minimal PDF with one page
 * per finished page, each page showing its bitmap as an RGB image (alpha blended onto white). The
 * content rectangle of a PageInfo is not applied. PdfDocument's own Java code runs as it is.
 * Registered through the Robolectric setup (robolectric.properties).
 */
package com.velretra.stubs.natives;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Doc> DOCS = new ConcurrentHashMap<>();

    private static final class Doc {
        final List<Bitmap> pages = new ArrayList<>();
        Bitmap current;
    }

    @Implementation
    protected long nativeCreateDocument() {
        long handle = NEXT.getAndIncrement();
        DOCS.put(handle, new Doc());
        return handle;
    }

    /** A raster canvas on a fresh bitmap of the page's size; the PdfCanvas owns and frees it. */
    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        DOCS.get(document).current = bitmap;
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, bitmap.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        Doc doc = DOCS.get(document);
        doc.pages.add(doc.current);
        doc.current = null;
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCS.remove(document);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages = DOCS.get(document).pages;
        Pdf pdf = new Pdf();
        int n = pages.size();
        // objects: 1 catalog, 2 page tree, then for page i: 3+3i page, 4+3i contents, 5+3i image
        pdf.object("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
        pdf.object("<< /Type /Pages /Kids [ " + kids + "] /Count " + n + " >>");
        for (int i = 0; i < n; i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth(), h = page.getHeight();
            pdf.object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents "
                    + (4 + 3 * i) + " 0 R /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> >>");
            pdf.stream("", ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            pdf.stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb(page));
        }
        out.write(pdf.finish());
        out.flush();
    }

    /** The page's pixels, row by row from the top, as deflated RGB over a white background. */
    private static byte[] rgb(Bitmap page) throws IOException {
        int w = page.getWidth(), h = page.getHeight();
        int[] row = new int[w];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(bytes)) {
            byte[] line = new byte[3 * w];
            for (int y = 0; y < h; y++) {
                page.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int p = row[x], a = p >>> 24;
                    for (int c = 0; c < 3; c++) {
                        int v = (p >> (16 - 8 * c)) & 0xFF;
                        line[3 * x + c] = (byte) ((v * a + 255 * (255 - a)) / 255);
                    }
                }
                z.write(line);
            }
        }
        return bytes.toByteArray();
    }

    /** Numbered objects written one after the other, with the cross-reference table at the end. */
    private static final class Pdf {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final List<Integer> offsets = new ArrayList<>();

        Pdf() {
            ascii("%PDF-1.4\n");
        }

        void object(String body) {
            begin();
            ascii(body + "\nendobj\n");
        }

        void stream(String dictionary, byte[] data) {
            begin();
            ascii("<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
            out.write(data, 0, data.length);
            ascii("\nendstream\nendobj\n");
        }

        byte[] finish() {
            int xref = out.size();
            ascii("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) ascii(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
            ascii("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            return out.toByteArray();
        }

        private void begin() {
            offsets.add(out.size());
            ascii(offsets.size() + " 0 obj\n");
        }

        private void ascii(String s) {
            byte[] b = s.getBytes(StandardCharsets.US_ASCII);
            out.write(b, 0, b.length);
        }
    }
}

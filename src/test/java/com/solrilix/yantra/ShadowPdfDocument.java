package com.solrilix.yantra;

import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the device's native PDF writer behind PdfDocument, which Robolectric lacks (its natives
 * answer 0, so every document is born closed). Writes a plain PDF with one page per finished page, of
 * the page's size; the page is empty, as Robolectric's legacy canvas renders nothing.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        // Any nonzero handle keeps the document open, since 0 means closed.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        return 1;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        // Slot 1 is held for the Pages object, filled once the kids are known, because the catalog
        // refers to 2 0 R.
        objects.add(null);
        for (PdfDocument.PageInfo page : real.getPages()) {
            // Object numbers start at 1: the next page becomes size + 1 and its content stream
            // size + 2, so the first page is object 3 with contents 4.
            kids.append(objects.size() + 1).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.getPageWidth() + " "
                    + page.getPageHeight() + "] /Contents " + (objects.size() + 2) + " 0 R >>");
            objects.add("<< /Length 0 >>\nstream\n\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + real.getPages().size() + " >>");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // One xref entry per object, plus entry 0 for the free list.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            // Each offset is the byte count before its object is written, which holds only because
            // every byte is ASCII. Zero-padding to 10 digits gives the fixed 20-byte entry.
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = pdf.size();
        write(pdf, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void write(ByteArrayOutputStream pdf, String text) {
        pdf.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}

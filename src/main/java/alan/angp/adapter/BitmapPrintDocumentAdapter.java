/*
 * Prints the score pages: one PDF page per bitmap, each scaled to fit its page and centred.
 */
package alan.angp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * onLayout keeps the chosen print attributes and reports one page per bitmap; onWrite, which the
 * print framework calls after layout, draws every bitmap into a PDF built from those attributes
 * and writes it to the given descriptor.
 */
public class BitmapPrintDocumentAdapter extends PrintDocumentAdapter {
	private final Context context;
	private final List<Bitmap> bitmaps;
	/**
	 * Written in onLayout and read in onWrite, so writing relies on a layout pass having run
	 * first.
	 */
	private PrintAttributes attributes;

	public BitmapPrintDocumentAdapter(Context context, List<Bitmap> bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
						 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
		attributes = newAttributes;
		PrintDocumentInfo info = new PrintDocumentInfo.Builder("gtp_score.pdf")
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
				.setPageCount(bitmaps.size())
				.build();
		// Reports changed content only when the attributes differ from the previous layout.
		callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
	}

	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
						CancellationSignal cancellationSignal, WriteResultCallback callback) {
		PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
		try {
			// Every bitmap is written whatever page ranges were asked for, which is why the
			// callback reports all pages.
			for (int i = 0; i < bitmaps.size(); i++) {
				PdfDocument.Page page = document.startPage(i);
				Canvas canvas = page.getCanvas();
				Bitmap bitmap = bitmaps.get(i);
				// The smaller ratio makes the whole bitmap fit: a 1000x2000 bitmap on a 500x800
				// canvas gives min(0.5, 0.4) = 0.4, drawn at 400x800.
				float scale = Math.min((float) canvas.getWidth() / bitmap.getWidth(),
						(float) canvas.getHeight() / bitmap.getHeight());
				Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				// Splits the leftover space evenly: in that example (500 - 400) / 2 = 50 across
				// and (800 - 800) / 2 = 0 down.
				matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2,
						(canvas.getHeight() - bitmap.getHeight() * scale) / 2);
				canvas.drawBitmap(bitmap, matrix, null);
				document.finishPage(page);
			}
			document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
			callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
		} catch (IOException | RuntimeException e) {
			callback.onWriteFailed(e.toString());
		} finally {
			// Runs whether writing succeeded or failed, so the document is always closed.
			document.close();
		}
	}
}

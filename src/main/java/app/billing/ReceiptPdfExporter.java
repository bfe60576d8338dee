/*
 * Renders the full content of a scroll view into a one-page PDF, saves it under the app's external
 * Downloads folder and offers it to a PDF viewer. Separately, it starts a payment request for the
 * yantra shown by the hosting SelectedYantraActivity. The constructor asks for storage access when
 * it is missing. The payment call posts to the pay endpoint with the saved token and hands the
 * reply to a UserUpdateCallback. exportPdf must run after the scroll view has been laid out and
 * has a child.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.SelectedYantraActivity;
import com.solrilix.yantra.saved.dto.BoughtYantra;

import app.settings.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static android.content.ClipData.newRawUri;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.createChooser;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.net.Uri.fromParts;
import static android.os.Build.VERSION.SDK_INT;
import static android.os.Environment.DIRECTORY_DOWNLOADS;
import static android.os.Environment.isExternalStorageManager;
import static android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
import static android.widget.Toast.LENGTH_LONG;

public final class ReceiptPdfExporter
{
    /**
     * Passed to requestPermissions as the runtime permission pair; the answer reaches the activity
     * with request code 1.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public final Context context;
    public final SharedPreferences prefs;
    public final NestedScrollView scrollView;
    public final UserUpdateTask paymentHelper;

    public ReceiptPdfExporter(BaseActivity context,
                              SharedPreferences prefs, NestedScrollView scrollView,
                              @SuppressWarnings("unused") ProgressBar progressBar)
    {
        this.context = context;
        this.prefs = prefs;
        this.scrollView = scrollView;
        // The activity is passed for two parameters, next to this exporter and the preferences.
        this.paymentHelper = new UserUpdateTask(this, context, prefs, context);

        int permission = ContextCompat.checkSelfPermission(context,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        // Access is requested only on API 30 (R) and later, when the app is neither an external
        // storage manager nor granted WRITE_EXTERNAL_STORAGE. On older versions nothing is asked
        // here, and when asked, both the runtime dialog and the settings screen are started.
        if(SDK_INT >= Build.VERSION_CODES.R && !isExternalStorageManager() && permission != PERMISSION_GRANTED) {
            // If you don't have access, launch a new activity to show the user. The
            // dialog will deep link to your app's MANAGE_ALL_FILES_ACCESS_PERMISSION settings.

            ActivityCompat.requestPermissions(context, STORAGE_PERMISSIONS, 1);

            Intent intent = new Intent();
            intent.setAction(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Static and given the exporter explicitly. The exporter's context must be a
     * SelectedYantraActivity, since it is cast to read boughtYantra; any other activity makes the
     * cast throw ClassCastException.
     */
    public static void startPayment(ReceiptPdfExporter exporter)
    {
        String token = exporter.prefs.getString("jwtToken" , null);
        String userId = exporter.prefs.getString("userId" , null);

        if (token == null)
            exporter.context.startActivity(new Intent(exporter.context, LoginActivity.class));
        BoughtYantra yantra = ((SelectedYantraActivity) exporter.context).boughtYantra;

        // The request is sent only when a user id is stored and a yantra is selected; an empty or
        // missing user id, or no yantra, opens LoginActivity instead.
        if (!TextUtils.isEmpty(userId) && yantra != null)
        {
            // The URL joins the base URL, the pay path and the yantra id with no separator: base
            // "B/", path "pay/" and id 7 give "B/pay/7".
            String url = exporter.context.getString(R.string.api_base_url) + exporter.context.getString(
                    R.string.api_mobile_pay) + yantra.getId();
            app.network.NetworkRequest.PostBuilder builder = new app.network.NetworkRequest.PostBuilder<>(url);
            builder.userAgent = System.getProperty("http.agent");
            // The stored token goes into the Authorization header exactly as saved, with no scheme
            // prefix added.
            builder.addHeader("Authorization", token);
            builder.priority = 2;
            new app.network.NetworkRequest<>(builder).send(new UserUpdateCallback(exporter));
        }
        else exporter.context.startActivity(new Intent(exporter.context, LoginActivity.class));
    }

    public final void exportPdf() throws IOException
    {
        //create a Pdf document
        PdfDocument pdfDocument = new PdfDocument();
        // The page is 10 pixels taller than the child, while the bitmap below matches the child
        // exactly. A 1080×2400 child gives a 1080×2410 page whose bottom 10 rows stay white from
        // drawPaint.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(scrollView.getWidth() ,
                scrollView.getChildAt(0).getHeight() + 10, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvasPg = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvasPg.drawPaint(paint);
        canvasPg.drawColor(Color.WHITE);
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must be measured and laid out before export.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(),
                scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = scrollView.getBackground();
        // Without a background drawable, the bitmap is filled white first, so transparent parts of
        // the view come out white in the PDF.
        if(bgDrawable != null) bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        // The view is laid out at the bitmap's size before it is drawn into it, and laid out
        // again for the screen afterwards.
        scrollView.layout( 0 , 0 , scrollView.getWidth() , scrollView.getChildAt(0).getHeight());
        scrollView.draw(canvas);
        scrollView.requestLayout();
        bitmap.setHasAlpha(true);
        canvasPg.drawBitmap(bitmap, 0, 0, paint);
        pdfDocument.finishPage(page);

        Context cntx = context;
        // mkdir makes only the final "Yantra" folder, and the toast appears only when that folder
        // is newly created.
        File mFilepath = new File(cntx.getExternalFilesDir(DIRECTORY_DOWNLOADS), "Yantra");
        if ( !mFilepath.exists() ) {
            boolean dirSuccess = mFilepath.mkdir();
            if ( dirSuccess ) Toast.makeText( cntx, "Created directory " + mFilepath.getName(), LENGTH_LONG ).show();
        }

        String yantraName = "yantra.pdf";
        String dob = ((BaseActivity) cntx).getIntent().getExtras().getString("dob");
        // The dob extra goes before the extension, so a value X gives "yantra-X.pdf". A missing
        // extra gives "yantra-null.pdf" through string concatenation, and an existing file with
        // that name is overwritten by the stream below.
        yantraName = yantraName.replace( ".pdf", "-" + dob + ".pdf" );

        //create a file where the pdf will be saved
        File file = new File(mFilepath ,yantraName);
        FileOutputStream fos = new FileOutputStream(file);
        pdfDocument.writeTo(fos);
        pdfDocument.close();
        fos.flush();
        fos.close();

        String filePath = file.getAbsolutePath();
        Toast.makeText(cntx, filePath, LENGTH_LONG).show();

        File yantraFile = new File(filePath);
        Log.d("pdfFIle",""+yantraFile);

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the app for this folder, or getUriForFile throws IllegalArgumentException.
        String codeStr = cntx.getPackageName() + ".provider";
        Uri pdfPath = FileProvider.getUriForFile(cntx, codeStr, yantraFile);
        Log.d("pdfPath", "" + pdfPath);

        Intent pdfIntent = new Intent( Intent.ACTION_VIEW);
        pdfIntent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        // The URI is set as clip data as well as data, so the read and write grants travel with
        // the intent through the chooser to the chosen viewer.
        pdfIntent.setClipData(newRawUri("" , pdfPath));
        pdfIntent.setDataAndType(pdfPath, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Only ActivityNotFoundException is handled here; an IOException from writing the file has
        // already propagated to the caller before any intent is built.
        try
        {
            Intent chooser = createChooser(pdfIntent , "Choose Pdf Application");
            context.startActivity(chooser);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(cntx, "There is no app to load corresponding PDF", LENGTH_LONG).show();
        }
    }
}

package rt.sngschool.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR-code scanner started from the campus home (IntentIntegrator.setCaptureActivity). The
 * library's capture screen does the work; this subclass exists so the manifest can declare it in
 * portrait, which the integrator's setOrientationLocked(true) then keeps. The scanned text goes
 * back to the starter as the activity result.
 */
public class ScanQRCodeActivity extends CaptureActivity {
}

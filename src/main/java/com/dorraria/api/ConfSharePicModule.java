/*
 * Offers a three-button chooser and starts the camera or the gallery for a result. The activity
 * then passes that result back to sendPic on the same instance, which turns it into a file and
 * hands its path, name and pixel size to the share kit. The camera's output file is remembered in
 * mPhotoFile between the two calls, so the result must come back to the object that started the
 * capture.
 */
package com.dorraria.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.tb.confmodulelibs.R;
import com.dorraria.activity.ConfWithDataActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import renmelio.sdk.interfacekit.ITBUIDSModuleKit;

/**
 * Shares a picture from the camera (request code 0) or the gallery (request code 1): the chooser,
 * then the chosen picture goes to the document-share kit.
 */
public class ConfSharePicModule {

	public static final int REQUEST_CAMERA = 0;
	public static final int REQUEST_GALLERY = 1;

	private Dialog mDialog = null;
	private File mPhotoFile = null;

	/**
	 * The activity is not kept; sharePic takes it again.
	 */
	public ConfSharePicModule(Activity activity) {
	}

	public void sharePic(final Activity activity) {
		// Each call builds a fresh chooser and replaces the one that clearAll would dismiss.
		mDialog = new Dialog(activity, R.style.TbDialog);
		mDialog.setContentView(R.layout.tb_conf_share_pic_dialog);
		mDialog.findViewById(R.id.dialog_bt_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				if (activity instanceof ConfWithDataActivity) {
					((ConfWithDataActivity) activity).startSharePicByCamera();
				}
				// The camera writes to this file in the external cache, and the time stamp keeps
				// names apart between shots.
				mPhotoFile = new File(activity.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
				activity.startActivityForResult(intent, REQUEST_CAMERA);
			}
		});
		mDialog.findViewById(R.id.dialog_bt_middle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, REQUEST_GALLERY);
			}
		});
		mDialog.findViewById(R.id.dialog_bt_bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	/**
	 * Hands the picture that came back to the kit; a cancelled pick shares nothing.
	 *
	 * @return the kit's answer, or -1 when there is no picture
	 */
	public int sendPic(Activity activity, int requestCode, int resultCode, Intent data, boolean bShow, ITBUIDSModuleKit dsKit) {
		if (resultCode != Activity.RESULT_OK) {
			return -1;
		}
		// Any request code other than REQUEST_CAMERA is read as a gallery result.
		File picture = requestCode == REQUEST_CAMERA ? mPhotoFile : _copyPicked(activity, data);
		if (picture == null || !picture.isFile()) {
			return -1;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the header is read, so the size is known without loading the pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getAbsolutePath(), bounds);
		return dsKit.sharePicture(picture.getAbsolutePath(), picture.getName(), bounds.outWidth, bounds.outHeight);
	}

	/** The gallery answers with a content address: the picture is copied to a file first. */
	private File _copyPicked(Activity activity, Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		// The picture is copied into the private cache so the kit gets a plain file path.
		File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".img");
		try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop after the last partial
			// block.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException | NullPointerException e) {
			// An address that cannot be read or a write that fails shares nothing, and sendPic
			// then returns -1.
			return null;
		}
		return file;
	}

	public void clearAll() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}

/*
 * Downloads a file through the system DownloadManager into the public Downloads folder, or reuses
 * a file already there, and opens the result in a PDF viewer. All of this starts in the
 * constructor: init either opens a cached file and fires the completion callback at once, or
 * enqueues a request and starts a background thread that polls its status. The thread forwards
 * running, paused and pending states to the optional listener until the download ends. Callers
 * must also call initDownloadCompleted, which registers a receiver that opens the downloaded file
 * on success and returns the receiver so it can be unregistered. The poll thread and the receiver
 * share myDownloadReference, mDownloadStatus and isLoopDownloadThread.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lanlatix.driver.R
import java.io.File

class DownloadFileManager @JvmOverloads constructor(
    mContext: Context,
    downloadFileUrl: String?,
    fileName: String?,
    private val iDownloadCompleted: IDownloadCompleted?,
    checkCacheFile: Boolean = true
) {
    /**
     * Last status read by setDownloadStatusWithReason. It stays 0 while no query has returned a
     * row, which matches no handled status, so the poll loop sends no callback and breaks.
     */
    private var mDownloadStatus = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by enqueue, used to filter queries and completion broadcasts. It stays 0 when a
     * cached file was reused, and it is set back to 0 after a successful completion.
     */
    private var myDownloadReference: Long = 0
    private var iDownloadListenerStatus: IDownloadListenerStatus? = null
    /**
     * Stops the poll loop when true. setDownloadStatusWithReason sets it on failure or success,
     * and callers may set it to stop polling early.
     */
    var isLoopDownloadThread = false

    /**
     * Same as the primary constructor, but it also takes a status listener and has the cache flag
     * before the completion callback. The listener is only assigned after init has already started
     * the poll thread.
     */
    constructor(mContext: Context, downloadFileUrl: String?, fileName: String?,isCheckCacheFile: Boolean, iDownloadCompleted: IDownloadCompleted?
        , iDownloadListenerStatus: IDownloadListenerStatus?) : this(
        mContext,
        downloadFileUrl,
        fileName,
        iDownloadCompleted,
        isCheckCacheFile
    ) {
        this.iDownloadListenerStatus = iDownloadListenerStatus
    }

    fun interface IDownloadCompleted {
        fun onDownloadCompleted()
    }

    /**
     * Progress callbacks. onDownloadStart comes from initDownloadCompleted, running and pause come
     * from the poll thread, and fail comes from the completion receiver.
     */
    interface IDownloadListenerStatus {
        fun onDownloadStart()
        fun onDownloadRunning()
        fun onDownloadPause()
        fun onDownloadFail()
    }

    init {
        // The first file in Downloads whose name contains fileName counts as the cache, so
        // "report.pdf" also matches "old_report.pdf". fileName must be non-null, because a null
        // throws NullPointerException, which the catch below does not handle.
        var cacheFile: File? = null
        val srcFolder: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // If Downloads is not a directory or cannot be listed, no cache is found and a download is
        // enqueued.
        if (srcFolder.isDirectory) {
            val currentFiles = srcFolder.listFiles()
            if (currentFiles != null) {
                for (f: File in currentFiles) {
                    if (f.name.contains(fileName!!)) {
                        cacheFile = f
                        break
                    }
                }
            }
        }
        // With checkCacheFile false the matched file is deleted, so a fresh copy is always
        // downloaded.
        if (checkCacheFile.not() && cacheFile != null) {
            cacheFile.delete()
            cacheFile = null
        }
        // DownloadManager.Request rejects URIs that are not HTTP or HTTPS with
        // IllegalArgumentException. That exception is only logged, so no download starts and no
        // callback fires.
        try {
            if (cacheFile == null) {
                downloadManager =
                    mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri: Uri = Uri.parse(downloadFileUrl)
                val request: DownloadManager.Request = DownloadManager.Request(uri)
                request.setDescription(mContext.getString(R.string.app_name))
                    .setTitle(fileName)
                // Saving under the same name lets a later instance find this file as its cache.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                request.setVisibleInDownloadsUi(true)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                myDownloadReference = downloadManager!!.enqueue(request)
                startThreadDownload(mContext)
            } else {
                // On a cache hit the file opens and completion is reported synchronously, before
                // the constructor returns.
                displayPdfFile(mContext, cacheFile)
                if (iDownloadCompleted != null) {
                    iDownloadCompleted.onDownloadCompleted()
                }
            }
        } catch (ex: IllegalArgumentException) {
            Dlog.e(ex.message)
        }
    }

    private fun startThreadDownload(context: Context) {
        // Cleared first so that a stop flag left from earlier does not end the new loop straight
        // away.
        isLoopDownloadThread = false
        Thread {
            while (true) {
                if (context == null) break
                setDownloadStatusWithReason()
                // Listener calls go to the UI thread when the context is an Activity. If the
                // Activity is finishing, the thread ends without further callbacks.
                if (context is Activity) {
                    if (context.isFinishing) return@Thread
                    (context as Activity).runOnUiThread { returnDownloadResponse() }
                } else {
                    returnDownloadResponse()
                }
                // Polling continues only while the status is running, paused or pending. For
                // example, RUNNING sends onDownloadRunning and loops again, while FAILED or
                // SUCCESSFUL breaks out.
                if (mDownloadStatus == DownloadManager.STATUS_RUNNING
                    || mDownloadStatus == DownloadManager.STATUS_PAUSED
                    || mDownloadStatus == DownloadManager.STATUS_PENDING
                ) {
                    if (Thread.interrupted() || isLoopDownloadThread) break
                } else
                    break
            }
        }.start()
    }

    /**
     * Reads the status of the first row for the stored download id. An empty cursor leaves
     * mDownloadStatus unchanged.
     */
    private fun setDownloadStatusWithReason() {
        val query: DownloadManager.Query = DownloadManager.Query()
        query.setFilterById(myDownloadReference)
        val cursor: Cursor? = downloadManager!!.query(query)
        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                cursor.moveToFirst()
                val statusID: Int =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (statusID == DownloadManager.STATUS_FAILED
                    || statusID == DownloadManager.STATUS_SUCCESSFUL
                ) {
                    isLoopDownloadThread = true
                }
                mDownloadStatus = statusID
            }
            cursor.close()
        }
    }

    /**
     * Pending is reported as a pause. Success and failure are not reported here but by the
     * receiver from initDownloadCompleted.
     */
    private fun returnDownloadResponse() {
        when (mDownloadStatus) {
            DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> {
                if (iDownloadListenerStatus != null) {
                    iDownloadListenerStatus!!.onDownloadPause()
                }
            }
            DownloadManager.STATUS_RUNNING -> {
                if (iDownloadListenerStatus != null) {
                    iDownloadListenerStatus!!.onDownloadRunning()
                }
            }
        }
    }

    /**
     * onDownloadStart fires only while a download is queued and unfinished; on a cache hit the
     * reference is 0, so it is skipped.
     */
    fun initDownloadCompleted(mContext: Context): BroadcastReceiver {
        if (myDownloadReference != 0L) {
            if (iDownloadListenerStatus != null) {
                iDownloadListenerStatus!!.onDownloadStart()
            }
        }
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extraDownloadId: Long =
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Completion broadcasts for other downloads are ignored. A missing extra gives -1.
                if (myDownloadReference == extraDownloadId) {
                    val query: DownloadManager.Query = DownloadManager.Query()
                    query.setFilterById(extraDownloadId)
                    val cursor: Cursor? = downloadManager!!.query(query)
                    if (cursor != null) {
                        if (cursor.count > 0) {
                            cursor.moveToFirst()
                            val statusID: Int = cursor.getInt(
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_STATUS
                                )
                            )
                            var downloadDir: String? = null
                            val uriString: String? = cursor.getString(
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_LOCAL_URI
                                )
                            )
                            // The local URI is turned into a file path for the viewer. It remains
                            // null if the row has no local URI.
                            if (uriString != null) {
                                val myUri: Uri = Uri.parse(uriString)
                                val mFile: File = File(myUri.path)
                                downloadDir = mFile.absolutePath
                            }
                            val extrasReason: Int =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                            when (statusID) {
                                DownloadManager.STATUS_FAILED -> {
                                    Log.d(
                                        DownloadFileManager::class.java.name,
                                        "FAILED: $extrasReason"
                                    )
                                    if (iDownloadListenerStatus != null) {
                                        iDownloadListenerStatus!!.onDownloadFail()
                                    }
                                }
                                DownloadManager.STATUS_PAUSED -> Log.d(
                                    DownloadFileManager::class.java.name,
                                    "PAUSED: $extrasReason"
                                )
                                DownloadManager.STATUS_PENDING -> Log.d(
                                    DownloadFileManager::class.java.name, "PENDING! "
                                )
                                DownloadManager.STATUS_RUNNING -> Log.d(
                                    DownloadFileManager::class.java.name, "RUNNING! "
                                )
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    // Clearing the id makes a repeated broadcast for this download
                                    // be ignored, and a later initDownloadCompleted call will not
                                    // report a start.
                                    myDownloadReference = 0
                                    displayPdfFile(mContext, File(downloadDir))
                                    iDownloadCompleted?.onDownloadCompleted()
                                }
                            }
                        }
                        cursor.close()
                    }
                }
            }
        }
        // The receiver-flags overload exists from Android 13. RECEIVER_EXPORTED allows the system
        // download broadcast to reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(onComplete, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            mContext.registerReceiver(onComplete, intentFilter)
        }
        return onComplete
    }

    /**
     * From Android N on, the file is shared as a content URI through the FileProvider authority,
     * with read permission granted to the viewer. Older versions pass a plain file URI. The MIME
     * type is always application/pdf, and a missing viewer only shows a toast.
     */
    private fun displayPdfFile(mContext: Context, mFile: File) {
        try {
            var path: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val newIntent = Intent(Intent.ACTION_VIEW)
                newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val apk = FileProvider.getUriForFile(
                    mContext,
                    "com.lanlatix.driver.provider",
                    mFile
                )
                newIntent.setDataAndType(apk, "application/pdf")
                mContext.startActivity(newIntent)
            } else {
                path = Uri.fromFile(mFile)
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                pdfIntent.setDataAndType(path, "application/pdf")
                mContext.startActivity(pdfIntent)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(mContext, "No Application available to view PDF", Toast.LENGTH_SHORT)
                .show()
        }
    }
}

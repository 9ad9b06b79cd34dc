/*
 * Runnable that moves an AlbumExportSheet's selection into the sheet's folder with
 * PhotoDeleteHelper, and dismisses the sheet when the helper reports completion. It reads folder
 * and selectedItems when it runs, not when it is created.
 */
package app.photo.sheet;

import app.gallery.PhotoDeleteHelper;

class ExportTask implements Runnable {

    @Override
    public void run() {
        PhotoDeleteHelper helper = new PhotoDeleteHelper(sheet.fragment.getContext(), sheet.viewModel, new PhotoDeleteHelper.DeleteCallback() {
            @Override
            public void onComplete() {
                sheet.dismiss();
            }
        });
        helper.moveToFolder(sheet.folder, sheet.selectedItems);
    }

    final AlbumExportSheet sheet;

    ExportTask(AlbumExportSheet sheet){
        this.sheet = sheet;
    }
}

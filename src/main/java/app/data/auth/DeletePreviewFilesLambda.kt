/*
 * Removes an item's preview files via the repository's item library DAO.
 */
package app.data.auth

fun OtpDeauthorizationRepository.deletePreviewFiles(itemId: Int,) {
    itemLibraryDao.deleteAllPreviewFilesById(itemId)
}

/*
 * Calls the owner's repository prepareForPublication with the timeline's publicationHashSignature
 * each time it is invoked.
 */
package app.audio

class ConnectCoroutine(
    val owner: AudioSessionManager,
    val timeline: TimelineMapper
) {
    suspend operator fun invoke() {
        owner.repository.prepareForPublication(timeline.publicationHashSignature)
    }
}

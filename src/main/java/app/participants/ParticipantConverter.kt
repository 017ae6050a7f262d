package app.participants

import com.talvono.ai.core.database.model.Participant

/** Room type converter of the message table's participant column (the participant's value). */
class ParticipantConverter(val kind: Int) {
    fun toParticipant(value: Int): Participant = Participant.entries.first { it.value == value }
}

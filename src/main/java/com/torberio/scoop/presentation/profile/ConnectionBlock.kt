package com.torberio.scoop.presentation.profile

/** The DAO implementations' name for the dispatcher of their connection blocks. */
typealias ConnectionBlock = ProfileLambdaDispatcher

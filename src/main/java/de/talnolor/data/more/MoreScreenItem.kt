/*
 * Holds one more-screen entry; every property has a default, and @JvmOverloads gives Java callers
 * constructors that omit trailing arguments.
 */
package de.talnolor.data.more

import de.talnolor.app.menu.navigationactions.MoreScreenAction

data class MoreScreenItem @JvmOverloads constructor(val action: MoreScreenAction? = null, var title: Int = 0, var desc: Int =  0, var icon:Int = 0, var appId: String? = null, var actionTargetRes: Int = 0, var enabled: Boolean = true)

/*
 * Finds app classes that descend from one of three view or fragment base classes, keeps their
 * canonical names as untested, lets callers remove the ones they test, and writes the rest to a
 * dated file. prepareUsedClasses must run first, because it fills untestedClasses and sets
 * untestedCount.
 */
package de.talnolor.utils

import android.content.Context
import talnolor.DateTime
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.time.format.DateTimeFormatter
import java.util.LinkedList

class UntestedClassesCounter {

	/**
	 * Number of matching classes found by the last prepareUsedClasses. It stays 0 until then, and
	 * at 0 createSummary writes nothing.
	 */
	var untestedCount = 0

	val untestedClasses: MutableSet<String> = HashSet()

	fun createSummary(context: Context) {
		if (untestedCount > 0) {
			var fos: FileOutputStream? = null
			try {
				val now = DateTime()
				val nowString = DateTimeFormatter.ISO_LOCAL_DATE.format(now.dateTime)
				// The file is not opened in append mode, so a second summary on the same day
				// replaces the earlier one.
				fos = context.openFileOutput("memory_leak_test_unused_$nowString.txt", Context.MODE_PRIVATE)
				val strBuf = StringBuilder()
				val set = untestedClasses
				val set2count = set.size
				// The header compares remaining classes with found classes; for example, 10 found
				// and 7 removed gives 3 of 10.
				strBuf.append("Ungeteste Fragment-Klassen: ") //$NON-NLS-1$
				strBuf.append(set2count)
				strBuf.append(" von ") //$NON-NLS-1$
				strBuf.append(untestedCount)
				strBuf.append("\r\n")
				for (className in set) {
					strBuf.append(className)
					strBuf.append("\r\n")
				}
				fos.write(strBuf.toString().toByteArray())
			} catch (ignored: Exception) {
			} finally {
				StreamUtils.closeStream(fos)
			}
		}
	}

	fun prepareUsedClasses() {
		val untestedSubClasses = untestedClasses
		// Names that cannot be loaded are skipped, so only the base classes that are present are
		// checked.
		val superClassNames = arrayOf("de.talnolor.framework.TalnolorView", "androidx.fragment.app.Fragment", "android.app.Fragment")
		val superClasses: MutableList<Class<*>> = LinkedList()
		for (className in superClassNames) {
			try {
				superClasses.add(Class.forName(className))
			} catch (ignored: Exception) {
			}
		}
		var `is`: InputStream? = null
		var sir: InputStreamReader? = null
		var br: BufferedReader? = null
		try {
			val loader = javaClass.classLoader
			`is` = loader.getResourceAsStream("assets/allclasses/classes.txt")
			sir = InputStreamReader(`is`)
			br = BufferedReader(sir)
			var line: String
			// The loop is labelled so that a match deep in the ancestor walk can jump straight to
			// the next line.
			lines@ while (br.readLine().also { line = it } != null) {
				// wir lesen eine Zeile der typischen Form
				// Class #284                                              -
				//  Class descriptor  : 'Lcom/example/app/R;'
				var idxStart = line.indexOf("  Class descriptor  : 'L")
				var idxEnd = line.lastIndexOf(";'")
				if (idxStart >= 0 && idxEnd >= 0) {
					// Skips the 24-character marker up to and including the L, so "  Class
					// descriptor  : 'Lcom/example/app/R;'" yields com.example.app.R once slashes
					// become dots.
					idxStart += 24
					var className = line.substring(idxStart, idxEnd).replace("/", ".")
					try {
						var testClass: Class<*>? = Class.forName(className)
						for (superClass in superClasses) {
							var test2Class: Class<*>? = testClass
							while (test2Class != null) {
								// Walks the class and its ancestors and counts any whose direct
								// parent is the base class, so a base class itself is never added.
								if (superClass == test2Class.superclass) {
									className = testClass!!.getCanonicalName()
									untestedSubClasses.add(className)
									continue@lines // zur gefundenen aeussersten Schleife,
									// d.h. naechste Klasse probieren
								}
								test2Class = test2Class.superclass
							}
						}
					} catch (ignored: Exception) {
					}
				}
			}
		} catch (ignored: Exception) {
		} finally {
			StreamUtils.closeStream(br)
			StreamUtils.closeStream(sir)
			StreamUtils.closeStream(`is`)
		}
		untestedCount = untestedSubClasses.size
	}

	@Synchronized
	fun removeTestedClass(c: Class<*>) {
		val name = c.canonicalName
		untestedClasses.remove(name)
	}

	companion object {
		@JvmStatic
		var instance: UntestedClassesCounter? = null
			get() {
				if (field == null) {
					field = UntestedClassesCounter()
				}
				return field
			}
			private set
	}
}

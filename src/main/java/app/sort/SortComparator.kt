/*
 * Sorts mixed element types, with mode choosing both the cast applied to each argument and the
 * ordering rule; any mode outside 0 to 6 ends in a thrown NullPointerException.
 */
package app.sort

import app.fileinfo.FileInfo
import ansh0.ehgo4.ex1k8.data.model.AppBean
import java.io.File
import maintenance.PathSegment

class SortComparator(val mode : Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (mode){
            0 ->{
                // Subtracting the indices gives the sign directly, for example indices 3 and 5
                // yield -2, so lower indices come first.
                return (o1 as PathSegment).index-(o2 as PathSegment).index
            }
            1 ->{// newest first
                if (o1==null || o2==null) return -1
                // Negating the timestamp comparison reverses it, so the file with the later
                // modification time sorts earlier.
                return -(o1 as File).lastModified().compareTo((o2 as File).lastModified())
            }
            2 ->{
                return compareValues((o1 as AppBean).childId,(o2 as AppBean).childId)
            }
            3 ->{// descending by the pair's first value
                return compareValues((o2 as Pair<Long,*>).first,(o1 as Pair<Long,*>).first)
            }
            4 ->{
                return compareValues((o1 as FileInfo).order,(o2 as FileInfo).order)
            }
            5 ->{// descending
                return compareValues((o2 as FileInfo).priority,(o1 as FileInfo).priority)
            }
            6 ->{// oldest first
                if (o1==null || o2==null) return -1
                return (o1 as File).lastModified().compareTo((o2 as File).lastModified())
            }
        }
        throw NullPointerException()
    }
}

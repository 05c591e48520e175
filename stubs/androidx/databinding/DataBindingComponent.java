// Stands in for the data-binding runtime library (androidx.databinding:databinding-runtime), which no registry here serves.
package androidx.databinding;

public interface DataBindingComponent {
}

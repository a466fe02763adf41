/*
 * Two int height getters that an implementing sheet must provide.
 */
package sheet;

/**
 * Heights of a sheet: its whole height and what is left of it once the offsets are taken off.
 */
public interface SheetOffsets {
    int getAvailableHeight();

    int getSheetHeight();
}

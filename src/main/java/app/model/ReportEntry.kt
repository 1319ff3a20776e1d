package app.model

/**
 * One year of the report: its deposit, interest earned and closing balance.
 */
data class ReportEntry(val year: Int, val deposit: Double, val interest: Int, val closingBalance: Double, val loan: Double, val withdrawal: Double)

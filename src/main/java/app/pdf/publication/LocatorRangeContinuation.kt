package app.pdf.publication
